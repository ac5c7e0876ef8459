package c.a.d.e1.n;

/**
 * Stand-in for the VPN SDK's connection types.
 */
public enum ConnectionType {
    HYDRA_TCP
}
