package com.quadatix.um;

import a.b.k.i;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.l;
import app.ui.SplashAdListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

/**
 * Start screen: shows a native ad and opens MainActivity from the start button, after an
 * interstitial when one is loaded.
 */
public class Splash extends i {
    public l interstitialAd;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdContainer;

    public Button startButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        AudienceNetworkAds.initialize(this);
        // The interstitial loads during onCreate, so a quick tap on start may find it not ready
        // and skip it.
        interstitialAd = new l(this);
        interstitialAd.d(getApplicationContext().getString(R.string.interstitial_ad_unit_start));
        e_2 adRequest = new e_2.a_2().a();
        interstitialAd.b(adRequest);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        nativeAd = new NativeAd(this, getApplicationContext().getString(R.string.fb_native_ad));

        // Set a listener to get notified when the ad was loaded.
        SplashAdListener nativeAdListener = new SplashAdListener(this);


        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());


        startButton = (Button) findViewById(R.id.startButton);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a loaded ad, MainActivity opens only once the ad closes; otherwise it opens
                // at once. Both paths finish this screen.
                if (interstitialAd.a()) {

                    interstitialAd.f();
                    interstitialAd.c(new c_2() {
                        @Override
                        public void a() {
                            Intent intent = new Intent(Splash.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    Intent intent = new Intent(Splash.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

}
