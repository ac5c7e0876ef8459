package c.a.d.service.callbacks;

import vpn.sdk.core.callback.Callback;
import vpn.sdk.core.service.VpnState;

import com.anchorfree.hydrasdk.exceptions.HydraException;

public class StateCallback implements Callback {
    public final StateTracker delegate;

    public StateCallback(StateTracker delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(Object data) {
        VpnState state = (VpnState) data;
        delegate.setState(state);
    }

    @Override
    public void onError(HydraException vpnException) {
    }
}
