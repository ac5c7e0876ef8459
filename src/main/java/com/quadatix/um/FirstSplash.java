/*
 * Shows a full-screen splash and starts loading an interstitial right away. After a fixed 4000 ms
 * delay it shows the ad if it has loaded and opens Splash once the ad closes; otherwise it opens
 * Splash at once. In both paths finish removes this screen, so Back does not return to it.
 */
package com.quadatix.um;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import c.d.b.a.a.AdEventListener;
import c.d.b.a.a.AdLoadRequest;
import c.d.b.a.a.InterstitialAd;

import com.facebook.ads.AudienceNetworkAds;

public class FirstSplash extends AppCompatActivity {

    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firstsplash);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AudienceNetworkAds.initialize(this);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getApplicationContext().getString(R.string.interstitial_ad_unit_splash));
        AdLoadRequest adRequest = new AdLoadRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // The no-argument Handler binds to the looper of the calling thread, here the main thread,
        // so the Runnable can start activities. The 4000 ms delay is the only chance the ad gets
        // to load, because isLoaded is checked exactly once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // The close listener is what moves on to Splash after a shown ad. Without it
                    // the user would stay on this screen after dismissing the ad.
                    interstitialAd.setAdListener(new AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(getApplicationContext(), Splash.class));
                            finish();
                        }
                    });
                } else {
                    startActivity(new Intent(getApplicationContext(), Splash.class));
                    finish();
                }
            }
        }, 4000);

    }
}
