/*
 * Fills the larger native ad slot on Activity_VideoPreview once its ad loads, working through the
 * activity's public fields secondNativeAd, secondNativeAdLayout and secondAdContainer. The
 * container is found by id and stored in secondNativeAdLayout, and the ad layout is inflated into
 * it. The options view is placed in the activity's holder, and AdViewHelper binds the texts and
 * gathers the clickable views. The result is then registered with the ad, and only secondNativeAd
 * must be assigned before the load starts.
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
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_VideoPreview;

import app.util.AdViewHelper;

import java.util.ArrayList;

public class VideoPreviewAdListener implements NativeAdListener {
    public final Activity_VideoPreview activity;

    public VideoPreviewAdListener(Activity_VideoPreview activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Callbacks for any ad other than the one now held in secondNativeAd are ignored, which
        // also covers a cleared field.
        if (activity.secondNativeAd == null || activity.secondNativeAd != ad) return;
        // Drops an earlier registration so the ad can be bound again to the view made below.
        activity.secondNativeAd.unregisterView();

        activity.secondNativeAdLayout = activity.findViewById(R.id.native_ad_container);
        activity.secondAdContainer = (LinearLayout)
                LayoutInflater.from(activity).inflate(R.layout.nativeads,
                        activity.secondNativeAdLayout, false);
        activity.secondNativeAdLayout.addView(activity.secondAdContainer);

        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.secondNativeAd, activity.secondNativeAdLayout);
        // Emptying the holder first keeps one options view in it when the ad loads more than once.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = activity.secondAdContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.secondAdContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.secondAdContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.secondAdContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.secondAdContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.secondAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.secondAdContainer.findViewById(R.id.native_ad_call_to_action);

        // The helpers fill the ad's text views and collect the clickable ones.
        ArrayList<View> clickableViews = AdViewHelper.bindCallToAction(nativeAdCallToAction,
                AdViewHelper.bindTexts(activity.secondNativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext)
                        ? View.VISIBLE : View.INVISIBLE,
                activity.secondNativeAd, sponsoredLabel, nativeAdTitle);
        // The button joins the list the helper returned, so taps on it count as ad clicks.
        clickableViews.add(nativeAdCallToAction);

        activity.secondNativeAd.registerViewForInteraction(
                activity.secondAdContainer, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Load failures are ignored, so the slot stays without an ad.
     */
    @Override public void onError(Ad ad, AdError adError) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
    @Override public void onMediaDownloaded(Ad ad) {}
}
