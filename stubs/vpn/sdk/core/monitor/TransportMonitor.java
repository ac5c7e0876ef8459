package vpn.sdk.core.monitor;

import c.a.d.service.VpnTransport;

/**
 * Stand-in for the VPN SDK's transport monitor; the tunnel is a device's work.
 */
public class TransportMonitor {
    public final VpnTransport transport;

    public TransportMonitor(VpnTransport transport) {
        this.transport = transport;
    }
}
