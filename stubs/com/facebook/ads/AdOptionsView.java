package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the native ad network's ad choices view.
 */
public class AdOptionsView extends LinearLayout {
    /**
     * Ignores the ad and shows nothing, unlike the real ad choices icon.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
