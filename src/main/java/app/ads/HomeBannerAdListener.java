/*
 * Shows the home screen's second native ad as a banner once that ad has loaded. The callback is
 * ignored unless it is for activity.secondNativeAd. onAdLoaded then inflates the banner layout
 * into native_ad_containerbanner and places an AdOptionsView in the banner's ad-choices holder. It
 * fills the advertiser name, social context and call-to-action views from the ad and registers the
 * layout for clicks. It writes the container and inflated layout to secondNativeAdLayout and
 * secondAdContainer. The home screen's other ad is handled by a separate listener with its own
 * fields. Error, click, impression and media callbacks do nothing.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdListener;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_Home;

import app.util.AdViewHelper;

import java.util.List;

public class HomeBannerAdListener implements NativeAdListener {

    private final Activity_Home activity;

    public HomeBannerAdListener(Activity_Home activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

        // The check uses secondNativeAd, not the first ad, so callbacks for the home screen's
        // other ad or a replaced ad end here.
        if (activity.secondNativeAd == null || activity.secondNativeAd != ad) {
            return;
        }
        // Inflate Native Ad into Container
        activity.secondNativeAd.unregisterView();

        // Add the Native Ad View to Your Content Container
        activity.secondNativeAdLayout = activity.findViewById(R.id.native_ad_containerbanner);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflation uses the container for layout params only; the next step attaches the view and
        // keeps it in secondAdContainer for the lookups below.
        activity.secondAdContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, activity.secondNativeAdLayout, false);

        activity.secondNativeAdLayout.addView(activity.secondAdContainer);

       // The banner has its own holder, apart from the other ad's.
       LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_containerbanner);
        // The options view is built for the second ad and tied to its container, matching the ad
        // registered at the end of this method.
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.secondNativeAd, activity.secondNativeAdLayout);
        // Any earlier options view is cleared so that this holder has exactly one, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.

        com.facebook.ads.MediaView nativeAdIcon = activity.secondAdContainer.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = activity.secondAdContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.secondAdContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.secondAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.secondAdContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(activity.secondNativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.secondNativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space when the ad has no call to action; the text is set
        // regardless.
        nativeAdCallToAction.setVisibility(activity.secondNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.secondNativeAd.getAdCallToAction());
        // Create a list of clickable views

        List<View> clickableViews = AdViewHelper.collectClickableViews(activity.secondNativeAd, sponsoredLabel, nativeAdTitle, nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.

        activity.secondNativeAd.registerViewForInteraction(activity.secondAdContainer, nativeAdIcon, clickableViews);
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
