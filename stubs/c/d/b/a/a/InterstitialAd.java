package c.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the interstitial ad of the ad network the app calls in this package; ad services
 * are not rebuilt. A load makes the ad ready on the main looper; showing it uses it up and reports
 * the close, later on the main looper, to the listener set by then.
 */
public class InterstitialAd {
    /** Set by the network's initialisation. */
    public static boolean initialized;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public String adUnitId;
    public boolean loaded;
    public AdEventListener listener;

    public InterstitialAd(Context context) {
    }

    /** The network's initialisation. */
    public static void initialize(Context context) {
        initialized = true;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdLoadRequest request) {
        handler.post(() -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }
}
