package c.a.d.service.callbacks;

import c.a.d.service.VpnState;

/**
 * Stand-in for the VPN SDK's keeper of the state the service reports.
 */
public interface StateTracker {
    void setState(VpnState state);
}
