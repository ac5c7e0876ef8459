package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.quadatix.um.R;

import java.util.ArrayList;

public class MainNativeAdListener implements NativeAdListener {
    public MainNativeAdListener(VpnBaseActivity vpnBaseActivity) {
        this.activity = vpnBaseActivity;
    }

    public final VpnBaseActivity activity;

    @Override
    public void onAdLoaded(Ad ad) {
        VpnBaseActivity vpnBaseActivity = this.activity;
        NativeAd nativeAd = vpnBaseActivity.nativeAd;
        // Callbacks for any ad other than the one currently held are ignored, so a stale load
        // cannot overwrite the view.
        if (nativeAd != null && nativeAd == ad) {
            // Detaches the ad from views bound by an earlier load before binding it to the newly
            // inflated layout.
            nativeAd.unregisterView();
            vpnBaseActivity.nativeAdLayout = (NativeAdLayout) vpnBaseActivity.findViewById(R.id.native_ad_container_main);
            LayoutInflater inflater = LayoutInflater.from(vpnBaseActivity);
            // Inflated without attaching so the next line adds it exactly once.
            vpnBaseActivity.adView = (LinearLayout) inflater.inflate(R.layout.facebook_native, vpnBaseActivity.nativeAdLayout, false);
            vpnBaseActivity.nativeAdLayout.addView(vpnBaseActivity.adView);
            LinearLayout adChoicesContainer = (LinearLayout) vpnBaseActivity.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(vpnBaseActivity, nativeAd, vpnBaseActivity.nativeAdLayout);
            // Clears earlier choices icons so repeated loads do not stack them.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            MediaView iconView = (MediaView) vpnBaseActivity.adView.findViewById(R.id.native_ad_icon);
            TextView titleView = (TextView) vpnBaseActivity.adView.findViewById(R.id.native_ad_title);
            MediaView mediaView = (MediaView) vpnBaseActivity.adView.findViewById(R.id.native_ad_media);
            TextView socialContextView = (TextView) vpnBaseActivity.adView.findViewById(R.id.native_ad_social_context);
            TextView bodyView = (TextView) vpnBaseActivity.adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = (TextView) vpnBaseActivity.adView.findViewById(R.id.native_ad_sponsored_label);
            Button callToAction = (Button) vpnBaseActivity.adView.findViewById(R.id.native_ad_call_to_action);
            titleView.setText(nativeAd.getAdvertiserName());
            bodyView.setText(nativeAd.getAdBodyText());
            socialContextView.setText(nativeAd.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space in the layout when there is no
            // call to action.
            callToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            callToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
            // Only the title and call-to-action button respond to clicks; body and social text do
            // not.
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(titleView);
            clickableViews.add(callToAction);
            nativeAd.registerViewForInteraction(vpnBaseActivity.adView, mediaView, iconView, clickableViews);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
