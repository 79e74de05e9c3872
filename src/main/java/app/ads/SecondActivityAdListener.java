/*
 * Fills Activity_second's native ad slot once its ad loads. It reads and writes the activity's
 * public fields nativeAd, nativeAdLayout and adView, so nativeAd and nativeAdLayout must be
 * assigned before loading starts. On load it inflates the ad layout into the container and places
 * the ad options view. It then fills the text views through AdViewHelper and registers the views
 * with the ad for clicks and impressions.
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
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_second;

import app.util.AdViewHelper;

import java.util.ArrayList;

public class SecondActivityAdListener implements NativeAdListener {
    public final Activity_second activity;

    public SecondActivityAdListener(Activity_second activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Callbacks for an ad that is no longer the activity's current one, or that arrive after
        // nativeAd was cleared, are ignored.
        if (activity.nativeAd == null || activity.nativeAd != ad) return;
        // Drops any earlier view registration before the new one is made at the end of this
        // method.
        activity.nativeAd.unregisterView();

        // The container is passed as parent only for layout parameters and the view is not
        // attached, so the next line adds it explicitly.
        activity.adView = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.nativeads, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.adView);

        // The holder is looked up in the exit dialog that holds the ad, not on the activity,
        // whose own holder belongs to the menu's first ad.
        LinearLayout adChoicesContainer = activity.nativeAdLayout.getRootView().findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd, activity.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = activity.adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.adView.findViewById(R.id.native_ad_call_to_action);

        // The helpers fill the ad's text views and collect the clickable ones.
        ArrayList<View> clickableViews = AdViewHelper.bindCallToAction(nativeAdCallToAction,
                AdViewHelper.bindTexts(activity.nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext)
                        ? View.VISIBLE : View.INVISIBLE,
                activity.nativeAd, sponsoredLabel, nativeAdTitle);
        // The button is appended to the list the helper returned, so it is among the views
        // registered for clicks.
        clickableViews.add(nativeAdCallToAction);

        activity.nativeAd.registerViewForInteraction(
                activity.adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Load errors are ignored, so the slot simply stays without an ad.
     */
    @Override public void onError(Ad ad, AdError adError) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
    @Override public void onMediaDownloaded(Ad ad) {}
}
