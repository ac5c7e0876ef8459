package c.a.d.service;

/**
 * Stand-in for the VPN SDK's server listener, which the service only keeps.
 */
public interface RemoteServerListener {
}
