package c.d.b.a.a;

/**
 * Stand-in for the interstitial network's ad listener: told when a shown ad is closed.
 */
public abstract class AdEventListener {
    public void onAdClosed() {
    }
}
