/*
 * Shows the home screen's first native ad in the full native layout once that ad has loaded. The
 * callback is ignored unless it is for activity.firstNativeAd. The nativeads layout is inflated
 * into native_ad_container, and an AdOptionsView goes into the ad-choices holder. Texts and the
 * call-to-action state are bound through AdViewHelper. The layout is then registered with a media
 * view, an icon view and the clickable views. The container and inflated layout are kept in
 * firstNativeAdLayout and firstAdContainer, apart from the fields the second home ad uses.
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

public class HomeNativeAdListener implements NativeAdListener {

    private final Activity_Home activity;

    public HomeNativeAdListener(Activity_Home activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Callbacks for any ad other than the first home ad, or when that field is null, return
        // before touching views.
        if (activity.firstNativeAd == null || activity.firstNativeAd != ad) {
            return;
        }
        // Inflate Native Ad into Container

        activity.firstNativeAd.unregisterView();

        // Add the Native Ad View to Your Content Container
        activity.firstNativeAdLayout = activity.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // This listener inflates the full nativeads layout, which has media and body views that
        // the banner layouts in the other listeners do not use.
        activity.firstAdContainer = (LinearLayout) inflater.inflate(R.layout.nativeads, activity.firstNativeAdLayout, false);
        activity.firstNativeAdLayout.addView(activity.firstAdContainer);
        // The options holder is found on the whole activity, not inside the inflated layout, and
        // is emptied before the single new options view is added at index 0.
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.firstNativeAd, activity.firstNativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.

        com.facebook.ads.MediaView nativeAdIcon = activity.firstAdContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.firstAdContainer.findViewById(R.id.native_ad_title);
        // The media view is passed with the icon view to registerViewForInteraction, so that the
        // ad uses both.
        com.facebook.ads.MediaView nativeAdMedia = activity.firstAdContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.firstAdContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.firstAdContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.firstAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.firstAdContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        // Create a list of clickable views

        List<View> clickableViews = AdViewHelper.bindCallToAction(nativeAdCallToAction, AdViewHelper.bindTexts(activity.firstNativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.VISIBLE : View.INVISIBLE, activity.firstNativeAd, sponsoredLabel, nativeAdTitle);
        // The call-to-action button is appended so it is clickable with the returned views, which
        // means that list must accept additions.
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.

        activity.firstNativeAd.registerViewForInteraction(activity.firstAdContainer, nativeAdMedia, nativeAdIcon, clickableViews);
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
