/*
 * Fills the filter screen's banner slot when the activity's native ad finishes loading. After
 * checking that the callback is for activity.nativeAd, onAdLoaded does several steps. It
 * unregisters the ad's previous views and inflates the banner layout into
 * native_ad_containerbanner. It adds an AdOptionsView to the ad-choices holder and copies the ad's
 * texts into the layout. Finally it registers the layout with the ad for clicks. The container and
 * inflated layout end up in activity.nativeAdLayout and activity.nativeAdContainer. Every other
 * listener callback has an empty body.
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
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_FilterVideo;

import app.util.AdViewHelper;

import java.util.List;

public class FilterVideoAdListener implements NativeAdListener {
    private final Activity_FilterVideo activity;

    public FilterVideoAdListener(Activity_FilterVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad the activity currently holds is shown; a callback for another ad object, or
        // a null field, returns before any view work.
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            return;
        }
        // Inflate Native Ad into Container
        activity.nativeAd.unregisterView();

        // Add the Native Ad View to Your Content Container
        activity.nativeAdLayout = activity.findViewById(R.id.native_ad_containerbanner);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The inflated view is cast to LinearLayout, so the banner layout's root must be a
        // LinearLayout. It is stored in the activity so that later lookups on this method find the
        // ad's child views.
        activity.nativeAdContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, activity.nativeAdLayout, false);

        // The layout is attached here because the inflate call above did not attach it.
        activity.nativeAdLayout.addView(activity.nativeAdContainer);

        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd, activity.nativeAdLayout);
        // The holder is emptied before the new AdOptionsView is added at index 0, so only this
        // ad's options view remains.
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
        // With no call to action, the button becomes INVISIBLE, which keeps its space in the
        // layout, and it still receives the ad's call-to-action text.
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
