package vpn.sdk.core;

import android.os.Bundle;

import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

/**
 * Stand-in for the VPN SDK's bridge from reconnects to the service; reconnect is a device's work.
 */
public class ServiceCallbackBridge {
    public ServiceCallbackBridge(AFVpnService service, Bundle serviceConfig) {
    }
}
