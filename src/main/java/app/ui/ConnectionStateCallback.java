/*
 * Reduces a VPN state query to a yes/no answer for the wrapped callback, true only for CONNECTED.
 */
package app.ui;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.quadatix.um.MainActivity;

public class ConnectionStateCallback implements c.a.d.f1.ResultCallback<c.a.d.service.VpnState> {
    public ConnectionStateCallback(MainActivity mainActivity, c.a.d.f1.ResultCallback resultCallback) {
        this.activity = mainActivity;
        this.callback = resultCallback;
    }

    public final MainActivity activity;
    public final c.a.d.f1.ResultCallback<Boolean> callback;

    @Override
    public void onSuccess(c.a.d.service.VpnState vpnState) {
        this.callback.onSuccess(vpnState == c.a.d.service.VpnState.CONNECTED);
    }

    @Override
    public void onFailure(HydraException hydraException) {
        // A failed query is reported as not connected through onSuccess, so the wrapped callback's
        // onFailure is never called from here.
        this.callback.onSuccess(false);
    }
}
