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

public class CreateVideoBannerAdListener implements NativeAdListener {
    // reference to the create video activity
    public final VFlay_Activity_Createvideo activity;

    /**
     * Holds the activity whose secondNativeAd fields this listener fills.
     */
    public CreateVideoBannerAdListener(VFlay_Activity_Createvideo activity) {
        // get reference
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // if the ad is missing or not the one requested then return
        if (activity.secondNativeAd == null || activity.secondNativeAd != ad){
            // A callback for an ad that has since been replaced or cleared is ignored, which keeps
            // the container current.
            return;
        }
        // Inflate Native Ad into Container

        activity.secondNativeAd.unregisterView();

        // Add the Ad view into the ad container.
        activity.secondNativeAdLayout = activity.findViewById(R.id.native_ad_containerbanner);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        activity.secondNativeAdContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, activity.secondNativeAdLayout, false);
        // Inflated with attachToRoot false so the container's layout params apply; this addView
        // does the attaching.
        activity.secondNativeAdLayout.addView(activity.secondNativeAdContainer);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_containerbanner);
        // The options view targets the outer container. The banner has its own holder, apart from
        // the other ad's ad_choices_container, so neither load removes the other's options view.
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.secondNativeAd, activity.secondNativeAdLayout);
        // Cleared first, so reloads never stack several options views.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = activity.secondNativeAdContainer.findViewById(R.id.native_icon_view);
        // These ids are searched only inside the inflated banner layout.
        TextView nativeAdTitle = activity.secondNativeAdContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.secondNativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.secondNativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.secondNativeAdContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(activity.secondNativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.secondNativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's slot, so the banner keeps its shape.
        nativeAdCallToAction.setVisibility(activity.secondNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.secondNativeAd.getAdCallToAction());



        // Collect the views users can click.
        ArrayList<View> clickableViews = AdViewHelper.collectClickableViews(activity.secondNativeAd, sponsoredLabel, nativeAdTitle, nativeAdCallToAction);

        // Register the ad view using the clickable views from above.
        activity.secondNativeAd.registerViewForInteraction(activity.secondNativeAdContainer, nativeAdIcon, clickableViews);
    }

    /**
     * Load failures leave the container untouched; nothing is retried here.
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
