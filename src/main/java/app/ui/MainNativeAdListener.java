/*
 * Fills the main screen's native ad slot when the ad held by the activity finishes loading.
 * onAdLoaded inflates the facebook_native layout and adds it to native_ad_container_main, storing
 * both views on the activity. It then puts an AdOptionsView in the choices container, copies the
 * ad's texts into the layout and registers the layout for interaction. The other listener events
 * do nothing.
 */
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
        NativeAd nativeAd = activity.nativeAd;
        // Only the ad the activity currently holds is rendered; a callback for any other ad, or
        // after nativeAd is null, is ignored.
        if (nativeAd != null && nativeAd == ad) {
            // Drops any earlier view registration of this ad before it is registered again on the
            // new layout.
            nativeAd.unregisterView();
            activity.nativeAdLayout = activity.findViewById(R.id.native_ad_container_main);
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Inflated with attachToRoot false so the container supplies layout params, while
            // addView on the next line does the single attach.
            activity.adView = (LinearLayout) inflater.inflate(R.layout.facebook_native, activity.nativeAdLayout, false);
            activity.nativeAdLayout.addView(activity.adView);
            LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, activity.nativeAdLayout);
            // Clearing the container first keeps repeated loads from stacking AdOptionsViews.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            MediaView iconView = activity.adView.findViewById(R.id.native_ad_icon);
            TextView titleView = activity.adView.findViewById(R.id.native_ad_title);
            MediaView mediaView = activity.adView.findViewById(R.id.native_ad_media);
            TextView socialContextView = activity.adView.findViewById(R.id.native_ad_social_context);
            TextView bodyView = activity.adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = activity.adView.findViewById(R.id.native_ad_sponsored_label);
            Button callToAction = activity.adView.findViewById(R.id.native_ad_call_to_action);
            titleView.setText(nativeAd.getAdvertiserName());
            bodyView.setText(nativeAd.getAdBodyText());
            socialContextView.setText(nativeAd.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call to action.
            callToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            callToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
            // Only the title and the button take clicks; the media and icon views are passed to
            // registerViewForInteraction as separate arguments.
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(titleView);
            clickableViews.add(callToAction);
            nativeAd.registerViewForInteraction(activity.adView, mediaView, iconView, clickableViews);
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
