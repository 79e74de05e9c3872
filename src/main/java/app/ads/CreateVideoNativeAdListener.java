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
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_Activity_Createvideo;

import app.util.AdViewHelper;

import java.util.ArrayList;

public class CreateVideoNativeAdListener implements NativeAdListener {
    // reference to the create video activity
    public final VFlay_Activity_Createvideo activity;

    public CreateVideoNativeAdListener(VFlay_Activity_Createvideo activity) {
        // get reference
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // if the ad is missing or not the one requested then return
        if (activity.nativeAd == null || activity.nativeAd != ad){
            // Stale callbacks, for an ad replaced after the request, are dropped here.
            return;
        }
        // Inflate Native Ad into Container

        activity.nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        activity.nativeAdLayout = activity.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        activity.nativeAdContainer = (LinearLayout) inflater.inflate(R.layout.nativeads, activity.nativeAdLayout, false);
        // Inflated detached, so this addView is the only attach and the container's params apply.
        activity.nativeAdLayout.addView(activity.nativeAdContainer);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        // Built with the outer nativeAdLayout, not the inflated nativeads view.
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd, activity.nativeAdLayout);
        // Clearing first keeps one options view across reloads.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = activity.nativeAdContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.nativeAdContainer.findViewById(R.id.native_ad_title);
        // This layout also has a media view, which is passed as the media view when registering
        // below.
        MediaView nativeAdMedia = activity.nativeAdContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.nativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.nativeAdContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        // All lookups search nativeAdContainer, so these ids must exist in the nativeads layout.
        Button nativeAdCallToAction = activity.nativeAdContainer.findViewById(R.id.native_ad_call_to_action);


        // Fill the texts and create a list of clickable views
        ArrayList<View> clickableViews = AdViewHelper.bindCallToAction(nativeAdCallToAction, AdViewHelper.bindTexts(activity.nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.VISIBLE : View.INVISIBLE, activity.nativeAd, sponsoredLabel, nativeAdTitle);
        // Add the Call to Action to the clickable views
        clickableViews.add(nativeAdCallToAction);

        // Register the ad view using the clickable views from above.
        activity.nativeAd.registerViewForInteraction(activity.nativeAdContainer, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Errors are ignored, so a failed load leaves the container as it was.
     */
    @Override
    public void onError(Ad ad, AdError adError) {}

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}

    @Override
    public void onMediaDownloaded(Ad ad) {}
}
