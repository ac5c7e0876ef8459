/*
 * Runnable that CountryCodeCallback posts to the UI thread to show the flag and country name for a
 * country code on the main activity, reached through host.owner.activity.
 */
package app.ui;

import android.view.View;

import java.util.Locale;

public class ConnectedCountryFlagUpdater implements Runnable {
    public final String countryCode;
    public final CountryCodeCallback host;

    public ConnectedCountryFlagUpdater(CountryCodeCallback countryCodeCallback, String countryCode) {
        this.host = countryCodeCallback;
        this.countryCode = countryCode;
    }

    @Override
    public void run() {
        try {
            // A null code leaves the flag and the server text untouched.
            if (this.countryCode != null) {
                this.host.owner.activity.countFlag.setVisibility(View.VISIBLE);
                // The drawable is looked up with the country code itself as the resource name;
                // getIdentifier returns 0 when no drawable has that name.
                this.host.owner.activity.countFlag.setImageResource(this.host.owner.activity.getResources().getIdentifier(this.countryCode, "drawable", this.host.owner.activity.getPackageName()));
                this.host.owner.activity.countFlag.setVisibility(View.VISIBLE);
                // An empty language with the code as region makes getDisplayCountry give the
                // country's name in the default locale.
                this.host.owner.activity.selectedServerText.setText(new Locale("", this.countryCode).getDisplayCountry());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
