/*
 * Turns a VPN state result into a country string for the wrapped callback. When the state is
 * CONNECTED, it asks the Hydra SDK for credentials and lets CredentialsCountryCallback work out
 * the country. In any other state, it passes the activity's selectedCountry straight through.
 * Failures of the state query are forwarded unchanged.
 */
package app.ui;

import c.a.d.CredentialsRequest;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.quadatix.um.MainActivity;

public class ConnectStateCallback implements c.a.d.f1.ResultCallback<c.a.d.service.VpnState> {
    public ConnectStateCallback(MainActivity mainActivity, c.a.d.f1.ResultCallback resultCallback) {
        this.activity = mainActivity;
        this.callback = resultCallback;
    }

    public final MainActivity activity;
    public final c.a.d.f1.ResultCallback<String> callback;

    @Override
    public void onSuccess(c.a.d.service.VpnState vpnState) {
        if (vpnState == c.a.d.service.VpnState.CONNECTED) {
            HydraSdk.ensureInitialized();
            // The CredentialsCountryCallback keeps this object and reaches callback and activity
            // through it.
            HydraSdk.api.getCredentials(new CredentialsRequest(new CredentialsCountryCallback(this)));
        } else {
            this.callback.onSuccess(this.activity.selectedCountry);
        }
    }

    @Override
    public void onFailure(HydraException hydraException) {
        this.callback.onFailure(hydraException);
    }
}
