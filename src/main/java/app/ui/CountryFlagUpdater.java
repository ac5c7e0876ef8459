/*
 * Runnable, posted to the UI thread, that shows a country's flag and display name on the
 * activity's countFlag and selectedServerText views.
 */
package app.ui;

import android.view.View;

import com.quadatix.um.R;

import java.util.Locale;

/**
 * Updates country flag and name for given country code
 */
public class CountryFlagUpdater implements Runnable {
    public final VpnBaseActivity owner;
    public final String countryCode;

    public CountryFlagUpdater(VpnBaseActivity owner, String countryCode) {
        this.owner = owner;
        this.countryCode = countryCode;
    }

    @Override
    public void run() {
        try {
            // A null code leaves both views untouched.
            if (countryCode != null) {
                owner.countFlag.setVisibility(View.VISIBLE);
                // getIdentifier returns 0 when no drawable has that name, which leaves the image
                // empty.
                owner.countFlag.setImageResource(owner.getResources().getIdentifier(countryCode, "drawable", owner.getPackageName()));
                owner.countFlag.setVisibility(View.VISIBLE);
                Locale loc = new Locale("", countryCode);
                owner.selectedServerText.setText(loc.getDisplayCountry());

                // An empty code gives an empty display name, so the fixed fallback flag and name
                // are shown instead.
                if (owner.selectedServerText.getText().toString().isEmpty()) {
                    owner.countFlag.setImageResource(R.drawable.gb);
                    owner.selectedServerText.setText("United Kingdom");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
