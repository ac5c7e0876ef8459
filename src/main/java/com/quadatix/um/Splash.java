/*
 * Screen with a start button that leads to MainActivity. At creation it starts loading an
 * interstitial and an Audience Network native ad. The native ad's listener is a SplashAdListener
 * built with this activity. Pressing start shows the interstitial if it has loaded and moves on
 * once the ad closes; otherwise it moves on immediately. Both paths finish this screen.
 */
package com.quadatix.um;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import c.d.b.a.a.AdEventListener;
import c.d.b.a.a.AdLoadRequest;
import c.d.b.a.a.InterstitialAd;
import app.ui.SplashAdListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

public class Splash extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdContainer;
    public LinearLayout adView;

    public Button startButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        AudienceNetworkAds.initialize(this);
        // Loading starts at creation so the ad has time to arrive before the button is pressed. A
        // load that has not finished by then is simply skipped.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getApplicationContext().getString(R.string.interstitial_ad_unit_start));
        AdLoadRequest adRequest = new AdLoadRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The placement id comes from a string resource, so ads can be switched without code
        // changes.
        nativeAd = new NativeAd(this, getApplicationContext().getString(R.string.fb_native_ad));

        // Set a listener to get notified when the ad was loaded.
        SplashAdListener nativeAdListener = new SplashAdListener(this);


        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());


        startButton = findViewById(R.id.startButton);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLoaded is checked on every press, so a press before the ad arrives goes
                // straight to MainActivity.
                if (interstitialAd.isLoaded()) {

                    interstitialAd.show();
                    // The close listener carries the navigation after a shown ad. Without it the
                    // user would stay on the splash screen.
                    interstitialAd.setAdListener(new AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Splash.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    // finish after startActivity keeps Back in MainActivity from returning to the
                    // splash.
                    Intent intent = new Intent(Splash.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

}
