package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the native ad network's interstitial: a load makes it ready on the main looper,
 * and showing it uses it up.
 */
public class InterstitialAd implements Ad {
    public final String placementId;
    public boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        // Never fails, unlike a real load.
        new Handler(Looper.getMainLooper()).post(() -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        boolean shown = loaded;
        loaded = false;
        return shown;
    }
}
