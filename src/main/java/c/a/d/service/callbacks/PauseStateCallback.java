/*
 * Turns a boolean result into a VpnState for the delegate: true gives PAUSED, false gives IDLE,
 * and a failure also reports IDLE through onSuccess, so the delegate never sees onFailure.
 */
package c.a.d.service.callbacks;

import c.a.d.f1.ResultCallback;
import c.a.d.service.VpnState;

import com.anchorfree.hydrasdk.exceptions.HydraException;

public class PauseStateCallback implements ResultCallback {

    public final ResultCallback delegate;

    public PauseStateCallback(StateTracker result, ResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a Boolean; null throws NullPointerException and any other type throws
        // ClassCastException.
        if ((boolean) data) {
            delegate.onSuccess(VpnState.PAUSED);
        } else {
            delegate.onSuccess(VpnState.IDLE);
        }
    }

    @Override
    public void onFailure(HydraException vpnException) {
        delegate.onSuccess(VpnState.IDLE);
    }
}
