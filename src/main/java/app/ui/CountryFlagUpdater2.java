package app.ui;

import android.view.View;
import android.widget.ImageView;

import java.util.Locale;

public class CountryFlagUpdater2 implements Runnable {
    public final String countryCode;
    public final CountryCodeCallback host;

    public CountryFlagUpdater2(CountryCodeCallback countryCodeCallback, String str) {
        this.host = countryCodeCallback;
        this.countryCode = str;
    }

    @Override
    public void run() {
        // Any failure resolving or showing the flag is only logged, so a bad code never crashes
        // the UI thread.
        try {
            String str = this.countryCode;
            if (str != null) {
                this.host.owner.activity.countFlag.setVisibility(View.VISIBLE);
                ImageView imageView = this.host.owner.activity.countFlag;
                // The country code is used directly as a drawable name; an unmatched code yields
                // identifier 0.
                imageView.setImageResource(this.host.owner.activity.getResources().getIdentifier(str, "drawable", this.host.owner.activity.getPackageName()));
                this.host.owner.activity.countFlag.setVisibility(View.VISIBLE);
                // An empty language with the code as region gives the country's name in the device
                // locale.
                this.host.owner.activity.selectedServerText.setText(new Locale("", str).getDisplayCountry());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
