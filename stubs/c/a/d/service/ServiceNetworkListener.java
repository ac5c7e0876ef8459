package c.a.d.service;

import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

/**
 * Stand-in for the VPN SDK's network listener of the service; network watch is a device's work.
 */
public class ServiceNetworkListener {
    public final AFVpnService service;

    public ServiceNetworkListener(AFVpnService service) {
        this.service = service;
    }
}
