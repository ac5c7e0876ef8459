package c.a.d.service;

/**
 * Stand-in for the VPN SDK's listener of the service's state.
 */
public interface RemoteStateListener {
    void vpnStateChanged(VpnState state);
}
