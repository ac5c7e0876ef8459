package c.a.d.service;

/**
 * Stand-in for the VPN SDK's rule listener, which the service only keeps.
 */
public interface RemoteRuleListener {
}
