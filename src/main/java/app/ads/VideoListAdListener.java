/*
 * Fills the video list screen's banner slot once the activity's native ad has loaded. onAdLoaded
 * returns early unless the callback is for activity.nativeAd. It then unregisters earlier views
 * and inflates the banner layout into native_ad_containerbanner. It adds an AdOptionsView to the
 * ad-choices holder and copies the ad's advertiser name, social context and call-to-action text.
 * Finally it registers the banner for clicks. The container and banner are written to
 * nativeAdLayout and nativeAdContainer on the activity. Error, click, impression and media
 * callbacks do nothing.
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
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_Activity_VideoList;

import app.util.AdViewHelper;

import java.util.List;

public class VideoListAdListener implements NativeAdListener {

    private final VFlay_Activity_VideoList activity;

    public VideoListAdListener(VFlay_Activity_VideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // This check keeps a stale or replaced ad object, or a null field, from driving the views;
        // such callbacks return before any work.
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            return;
        }
        // Inflate Native Ad into Container
        activity.nativeAd.unregisterView();

        // Add the Native Ad View to Your Content Container
        activity.nativeAdLayout = activity.findViewById(R.id.native_ad_containerbanner);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflating against the container gives correct layout params without attaching; the
        // banner is kept in nativeAdContainer for the lookups below.
        activity.nativeAdContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, activity.nativeAdLayout, false);

        // The banner is attached here, once per onAdLoaded call that passes the check.
        activity.nativeAdLayout.addView(activity.nativeAdContainer);

       LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd, activity.nativeAdLayout);
        // The holder is cleared so that the options view added at index 0 is the only one there.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.

        com.facebook.ads.MediaView nativeAdIcon = activity.nativeAdContainer.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = activity.nativeAdContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.nativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.nativeAdContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // When the ad lacks a call to action, the button is INVISIBLE, which keeps its space, and
        // its text is still set on the next line.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        // Create a list of clickable views

        List<View> clickableViews = AdViewHelper.collectClickableViews(activity.nativeAd, sponsoredLabel, nativeAdTitle, nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.

        activity.nativeAd.registerViewForInteraction(activity.nativeAdContainer, nativeAdIcon, clickableViews);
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
