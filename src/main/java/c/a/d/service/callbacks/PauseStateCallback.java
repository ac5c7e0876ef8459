package c.a.d.service.callbacks;

import vpn.sdk.core.callback.Callback;
import vpn.sdk.core.service.VpnState;

import com.anchorfree.hydrasdk.exceptions.HydraException;

public class PauseStateCallback implements Callback {

    public final Callback delegate;

    public PauseStateCallback(StateTracker result, Callback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(Object data) {
        if ((boolean) data) {
            delegate.onResult(VpnState.PAUSED);
        } else {
            delegate.onResult(VpnState.IDLE);
        }
    }

    @Override
    public void onError(HydraException vpnException) {
        delegate.onResult(VpnState.IDLE);
    }
}
