package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the native ad network's SDK entry point; ad services are not rebuilt.
 */
public class AudienceNetworkAds {
    public static boolean initialized;

    /**
     * Only sets a flag, unlike the real SDK start.
     */
    public static void initialize(Context context) {
        initialized = true;
    }
}
