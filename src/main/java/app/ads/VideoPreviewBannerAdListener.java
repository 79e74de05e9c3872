/*
 * Fills the banner ad slot on Activity_VideoPreview through the fields firstNativeAd,
 * firstNativeAdLayout and firstAdContainer, which are separate from the larger slot's. When its ad
 * loads, it inflates the banner layout into the container found by id and places the options view
 * in the banner's own holder. It then sets the title, social context and call to action straight
 * from the ad, and registers the icon and clickable views. Only firstNativeAd has to be assigned
 * before loading.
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

public class VideoPreviewBannerAdListener implements NativeAdListener {
    public final Activity_VideoPreview activity;

    public VideoPreviewBannerAdListener(Activity_VideoPreview activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A callback for an ad other than the current firstNativeAd, or one that arrives after the
        // field was cleared, returns at once.
        if (activity.firstNativeAd == null || activity.firstNativeAd != ad) return;
        activity.firstNativeAd.unregisterView();

        activity.firstNativeAdLayout = activity.findViewById(R.id.native_ad_containerbanner);
        // The container is passed as parent only for layout parameters, and the next line attaches
        // the view.
        activity.firstAdContainer = (LinearLayout)
                LayoutInflater.from(activity).inflate(R.layout.native_banner_ad_unitmitron,
                        activity.firstNativeAdLayout, false);
        activity.firstNativeAdLayout.addView(activity.firstAdContainer);

        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_containerbanner);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.firstNativeAd, activity.firstNativeAdLayout);
        // The banner has its own holder, apart from the other ad's, and it is emptied first, so
        // repeated loads leave exactly one options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeIconView = activity.firstAdContainer.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = activity.firstAdContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.firstAdContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.firstAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.firstAdContainer.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(activity.firstNativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.firstNativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space, so the banner does not reflow when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(activity.firstNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.firstNativeAd.getAdCallToAction());

        // Collects the views that react to clicks on the ad.
        ArrayList<View> clickableViews = AdViewHelper.collectClickableViews(activity.firstNativeAd, sponsoredLabel, nativeAdTitle, nativeAdCallToAction);
        // The banner layout has no media view, so only the icon and the click list go into the
        // registration.
        activity.firstNativeAd.registerViewForInteraction(activity.firstAdContainer, nativeIconView, clickableViews);
    }

    @Override public void onError(Ad ad, AdError adError) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
    @Override public void onMediaDownloaded(Ad ad) {}
}
