package c.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the interstitial ad of the ad network the app calls in this package; ad services
 * are not rebuilt. A load makes the ad ready on the main looper; showing it uses it up and reports
 * the close, later on the main looper, to the listener set by then.
 */
public class l {
    /** Set by the network's initialisation (a.b.k.l.j.t0). */
    public static boolean initialized;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public String adUnitId;
    public boolean loaded;
    public AdEventListener listener;

    public l(Context context) {
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdLoadRequest request) {
        handler.post(() -> loaded = true);
    }

    public boolean a() {
        return loaded;
    }

    public void f() {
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

    public void c(AdEventListener listener) {
        this.listener = listener;
    }
}
