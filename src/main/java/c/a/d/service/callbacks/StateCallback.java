/*
 * Passes a successful VpnState result to the tracker's setState; failures are ignored, so the
 * tracked state stays unchanged.
 */
package c.a.d.service.callbacks;

import c.a.d.f1.ResultCallback;
import c.a.d.service.VpnState;

import com.anchorfree.hydrasdk.exceptions.HydraException;

public class StateCallback implements ResultCallback {
    public final StateTracker delegate;

    public StateCallback(StateTracker delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(Object data) {
        // A result that is not a VpnState throws ClassCastException.
        VpnState state = (VpnState) data;
        delegate.setState(state);
    }

    @Override
    public void onFailure(HydraException vpnException) {
    }
}
