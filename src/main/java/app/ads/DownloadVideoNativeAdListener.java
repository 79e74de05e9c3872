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
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_DownloadVideo;

import app.util.AdViewHelper;

import java.util.ArrayList;

public class DownloadVideoNativeAdListener implements NativeAdListener {
    // reference to DownloadVideo activity
    public final Activity_DownloadVideo activity;
    // reference to our layout
    public final NativeAdLayout layout;

    public DownloadVideoNativeAdListener(Activity_DownloadVideo activity, NativeAdLayout layout) {
        // set reference
        this.activity = activity;
        // The target layout comes from the caller, not from a view lookup.
        this.layout = layout;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // if the ad is missing or not the one requested then return
        if (activity.dialogNativeAd == null || activity.dialogNativeAd != ad){
            // Ignores callbacks for an ad since replaced or cleared, so old content never appears.
            return;
        }
        // Inflate Native Ad into Container
        // add the ad view into our container, so that it's visible.

        activity.dialogNativeAd.unregisterView();

        // Setup the Ad view
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated detached against layout, then attached by addView below, so layout's params
        // apply.
        activity.dialogNativeAdLayout = (LinearLayout) inflater.inflate(R.layout.nativeads, layout, false);
        layout.addView(activity.dialogNativeAdLayout);

        // Add AdOptionsView to ad choices container
        LinearLayout adChoicesContainer = activity.downloadDialog.findViewById(R.id.ad_choices_container);
        // The options view targets layout, and its holder is looked up in the dialog that holds
        // layout, not on the activity, whose own holder belongs to the banner.
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.dialogNativeAd, layout);
        // Clearing first keeps a single options view across reloads.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Setup Views
        MediaView nativeAdIcon = activity.dialogNativeAdLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.dialogNativeAdLayout.findViewById(R.id.native_ad_title);
        // The media view is passed separately at registration, alongside the icon.
        MediaView nativeAdMedia = activity.dialogNativeAdLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.dialogNativeAdLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.dialogNativeAdLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.dialogNativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.dialogNativeAdLayout.findViewById(R.id.native_ad_call_to_action);


        // Fill the texts and create a list of clickable views
        ArrayList<View> clickableViews = AdViewHelper.bindCallToAction(nativeAdCallToAction, AdViewHelper.bindTexts(activity.dialogNativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.VISIBLE : View.INVISIBLE, activity.dialogNativeAd, sponsoredLabel, nativeAdTitle);
        // Add the Call to Action to the clickable views
        clickableViews.add(nativeAdCallToAction);
        activity.dialogNativeAd.registerViewForInteraction(activity.dialogNativeAdLayout, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * Errors are ignored, so the dialog layout stays as it was.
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
