/*
 * Receives a country code and runs a ConnectedCountryFlagUpdater for it on the activity's UI
 * thread, since Android views may only be changed there.
 */
package app.ui;

import com.anchorfree.hydrasdk.exceptions.HydraException;

public class CountryCodeCallback implements c.a.d.f1.ResultCallback<String> {
    public final VpnBaseActivity.UiThreadHelper owner;

    public CountryCodeCallback(VpnBaseActivity.UiThreadHelper uiThreadHelper) {
        this.owner = uiThreadHelper;
    }

    @Override
    public void onSuccess(String countryCode) {
        this.owner.activity.runOnUiThread(new ConnectedCountryFlagUpdater(this, countryCode));
    }

    /**
     * Failures are ignored, leaving the flag as it was.
     */
    @Override
    public void onFailure(HydraException hydraException) {
    }
}
