/*
 * Fills the my-videos screen's banner slot when the activity's native ad has loaded. For a
 * callback matching activity.nativeAd, onAdLoaded unregisters earlier views and inflates the
 * banner layout into native_ad_containerbanner. It sets an AdOptionsView in the ad-choices holder
 * and copies the ad's texts into the layout. Finally it registers the layout for clicks. The
 * inflated banner is stored in the activity field emptyStateLayout, and the container is stored in
 * nativeAdLayout. The other callbacks have empty bodies.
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
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_MyVideo;

import app.util.AdViewHelper;

import java.util.List;

public class MyVideoAdListener implements NativeAdListener {
    private final Activity_MyVideo activity;

    public MyVideoAdListener(Activity_MyVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The early return skips callbacks for a different or replaced ad object and for a null
        // field, so the views are never filled from the wrong ad.
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            return;
        }
        // Inflate Native Ad into Container

        activity.nativeAd.unregisterView();

        // Add the Native Ad View to Your Content Container
        activity.nativeAdLayout = activity.findViewById(R.id.native_ad_containerbanner);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The inflated banner is kept in emptyStateLayout, and the child-view lookups below search
        // inside it.
        activity.emptyStateLayout = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, activity.nativeAdLayout, false);

        // Attaching happens here because the inflate call passed attachToRoot false.
        activity.nativeAdLayout.addView(activity.emptyStateLayout);

        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd, activity.nativeAdLayout);
        // The options holder is cleared first so that the newly created options view is its only
        // child.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.

        com.facebook.ads.MediaView nativeAdIcon = activity.emptyStateLayout.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = activity.emptyStateLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.emptyStateLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.emptyStateLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.emptyStateLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // An ad without a call to action leaves the button INVISIBLE, keeping its space, while its
        // text is still set from the ad.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        // Create a list of clickable views

        List<View> clickableViews = AdViewHelper.collectClickableViews(activity.nativeAd, sponsoredLabel, nativeAdTitle, nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.

        activity.nativeAd.registerViewForInteraction(activity.emptyStateLayout, nativeAdIcon, clickableViews);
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
