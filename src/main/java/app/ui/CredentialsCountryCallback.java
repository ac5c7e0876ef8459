/*
 * Second step after the credentials request made by ConnectStateCallback: it picks a country from
 * the response and passes it to the outer callback. The credentials' own country wins, then the
 * first server's country. If neither is set, or the credentials are null, the empty string is
 * passed. A failed request falls back to the activity's selectedCountry.
 */
package app.ui;

import android.text.TextUtils;

import c.a.d.CredentialsResponse;

import com.anchorfree.hydrasdk.api.response.Credentials;
import com.anchorfree.hydrasdk.exceptions.HydraException;

public class CredentialsCountryCallback implements c.a.d.f1.ResultCallback<CredentialsResponse> {
    public final ConnectStateCallback outer;

    @Override
    public void onFailure(HydraException hydraException) {
        // This reports through onSuccess, so the outer caller sees a country rather than an error.
        this.outer.callback.onSuccess(this.outer.activity.selectedCountry);
    }

    public CredentialsCountryCallback(ConnectStateCallback connectStateCallback) {
        this.outer = connectStateCallback;
    }

    @Override
    public void onSuccess(CredentialsResponse credentialsResponse) {
        Credentials credentials = credentialsResponse.credentials;
        // For example, an empty country with servers [one whose country is "us"] yields "us"; an
        // empty or null server list yields "".
        String country = "";
        if (credentials != null) {
            // Fall back to the first server's country when the credentials carry none
            if (TextUtils.isEmpty(credentials.getCountry())) {
                if (credentials.getServers() != null && credentials.getServers().size() > 0) {
                    String serverCountry = credentials.getServers().get(0).getCountry();
                    if (serverCountry != null) {
                        country = serverCountry;
                    }
                }
            } else {
                country = credentials.getCountry();
            }
        }
        this.outer.callback.onSuccess(country);
    }
}
