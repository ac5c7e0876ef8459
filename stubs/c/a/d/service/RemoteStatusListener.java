package c.a.d.service;

/**
 * Stand-in for the VPN SDK's status listener, which the service only keeps.
 */
public interface RemoteStatusListener {
}
