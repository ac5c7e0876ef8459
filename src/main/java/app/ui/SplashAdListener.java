/*
 * Fills the splash screen's native ad slot when the ad held by the splash finishes loading.
 * onAdLoaded inflates the facebook_native layout into native_ad_container_start, keeps both views
 * on the splash and adds an AdOptionsView to the choices container. It then copies the advertiser
 * name, body, social context, call to action and sponsored label into the layout and registers the
 * layout for interaction. The other listener events do nothing.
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
import com.quadatix.um.Splash;

import java.util.ArrayList;

public class SplashAdListener implements NativeAdListener {
    public SplashAdListener(Splash splash) {
        this.splash = splash;
    }

    public final Splash splash;

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = splash.nativeAd;
        // A callback for an ad other than the one the splash currently holds, or one arriving when
        // nativeAd is null, renders nothing.
        if (nativeAd != null && nativeAd == ad) {
            // Removes any earlier registration of this ad before the new layout is registered.
            nativeAd.unregisterView();
            splash.nativeAdLayout = splash.findViewById(R.id.native_ad_container_start);
            LayoutInflater inflater = LayoutInflater.from(splash);
            // attachToRoot is false so the container only supplies layout params; the following
            // addView attaches the layout once.
            splash.adView = (LinearLayout) inflater.inflate(R.layout.facebook_native, splash.nativeAdLayout, false);
            splash.nativeAdLayout.addView(splash.adView);
            // The choices container is looked up from the whole splash screen, not from the
            // inflated ad view.
            LinearLayout adChoicesContainer = splash.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(splash, nativeAd, splash.nativeAdLayout);
            // Emptying the container first stops repeated loads from adding more than one
            // AdOptionsView.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            MediaView iconView = splash.adView.findViewById(R.id.native_ad_icon);
            TextView titleView = splash.adView.findViewById(R.id.native_ad_title);
            MediaView mediaView = splash.adView.findViewById(R.id.native_ad_media);
            TextView socialContextView = splash.adView.findViewById(R.id.native_ad_social_context);
            TextView bodyView = splash.adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = splash.adView.findViewById(R.id.native_ad_sponsored_label);
            Button callToAction = splash.adView.findViewById(R.id.native_ad_call_to_action);
            titleView.setText(nativeAd.getAdvertiserName());
            bodyView.setText(nativeAd.getAdBodyText());
            socialContextView.setText(nativeAd.getAdSocialContext());
            // INVISIBLE keeps the button's space reserved when the ad has no call to action,
            // unlike GONE.
            callToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            callToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
            // Only the title and the call-to-action button are clickable; the media and icon views
            // go to registerViewForInteraction as their own arguments.
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(titleView);
            clickableViews.add(callToAction);
            nativeAd.registerViewForInteraction(splash.adView, mediaView, iconView, clickableViews);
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
