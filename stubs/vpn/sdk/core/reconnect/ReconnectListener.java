package vpn.sdk.core.reconnect;

/**
 * Stand-in for the VPN SDK's reconnect listener.
 */
public interface ReconnectListener {
}
