/*
 * Ad listener that asks the activity's interstitialAd to load a new ad with a default request each
 * time the current one is closed.
 */
package app.ui;

public class LoadAdAction extends c.d.b.a.a.AdEventListener {
    public LoadAdAction(VpnBaseActivity vpnBaseActivity) {
        this.activity = vpnBaseActivity;
    }

    public final VpnBaseActivity activity;

    @Override
    public void onAdClosed() {
        c.d.b.a.a.AdLoadRequest adRequest = new c.d.b.a.a.AdLoadRequest.Builder().build();
        this.activity.interstitialAd.loadAd(adRequest);
    }
}
