package c.a.d.service;

import android.os.Bundle;

import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

import java.util.ArrayList;
import java.util.List;

import vpn.sdk.core.routing.rules.Rule;

/**
 * Stand-in for the VPN SDK's tunnel transport. The tunnel is a device's work: this one carries no
 * traffic, has no rules of its own and no active connections.
 */
public class VpnTransport {
    public AFVpnService service;

    public void sendEvent(int state, Bundle data) {
    }

    public List<Rule> getRules() {
        return new ArrayList<>();
    }

    public void attach(AFVpnService service) {
        this.service = service;
    }

    public int getActiveCount() {
        return 0;
    }

    public int queryStatus(String intent) {
        return 0;
    }
}
