package com.facebook.ads;

/**
 * Stand-in for the native ad network's listener.
 */
public interface NativeAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onMediaDownloaded(Ad ad);
}
