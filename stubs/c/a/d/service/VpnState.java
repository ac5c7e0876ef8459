package c.a.d.service;

/**
 * Stand-in for the VPN SDK's VPN states. The screens switch on the ordinals: 1 connected, 2 idle,
 * 3 going down, 4 to 6 connecting.
 */
public enum VpnState {
    UNKNOWN,
    CONNECTED,
    IDLE,
    DISCONNECTING,
    CONNECTING_CREDENTIALS,
    CONNECTING_PERMISSIONS,
    CONNECTING_VPN,
    PAUSED
}
