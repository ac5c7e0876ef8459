/*
 * Unlike the Audience Network SDK, which fetches an ad and may report onError, loadAd here always
 * posts onAdLoaded on the main looper, and the body and call-to-action texts stay empty.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the native ad network's native ad: a load reports onAdLoaded with this ad on the
 * main looper; its texts are the placement's own.
 */
public class NativeAd implements Ad {
    public final String placementId;
    public View registeredView;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> config.listener.onAdLoaded(this));
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        registeredView = view;
    }

    public void unregisterView() {
        registeredView = null;
    }

    public void destroy() {
        unregisterView();
    }

    public String getAdvertiserName() {
        return placementId;
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public static class LoadConfig {
        public NativeAdListener listener;
    }

    public static class LoadConfigBuilder {
        public final LoadConfig config = new LoadConfig();

        public LoadConfigBuilder withAdListener(NativeAdListener listener) {
            config.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return config;
        }
    }
}
