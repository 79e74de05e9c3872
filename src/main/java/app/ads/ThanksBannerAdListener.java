/*
 * Fills the smaller banner ad slot on VFlay_ActivityThanks, using the fields bannerNativeAd,
 * bannerAdLayout and bannerAdView, which are separate from those ThanksAdListener uses. It follows
 * the same sequence as the larger slot. It ignores callbacks for another ad, inflates the banner
 * layout into the container found by id, sets the options view, binds the texts and registers the
 * clickable views. Unlike the larger slot, it binds its texts directly and has no media view, only
 * an icon.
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
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_ActivityThanks;

import app.util.AdViewHelper;

import java.util.ArrayList;

/** Banner NativeAdListener – handles the smaller "native banner" slot. */
public class ThanksBannerAdListener implements NativeAdListener {
    public final VFlay_ActivityThanks activity;

    public ThanksBannerAdListener(VFlay_ActivityThanks activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (activity.bannerNativeAd == null || activity.bannerNativeAd != ad) return;
        // Clears the earlier registration so the ad can be bound again to the view made below.
        activity.bannerNativeAd.unregisterView();

        activity.bannerAdLayout = activity.findViewById(R.id.native_ad_containerbanner);
        activity.bannerAdView = (LinearLayout)
                LayoutInflater.from(activity).inflate(R.layout.native_banner_ad_unitmitron,
                        activity.bannerAdLayout, false);
        activity.bannerAdLayout.addView(activity.bannerAdView);

        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_containerbanner);
        AdOptionsView adOptionsView = new AdOptionsView(
                activity, activity.bannerNativeAd, activity.bannerAdLayout);
        // The banner has its own holder, apart from the other ad's, and it is emptied first, so
        // repeated loads leave exactly one options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeIconView = activity.bannerAdView.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = activity.bannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.bannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.bannerAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.bannerAdView.findViewById(R.id.native_ad_call_to_action);

        // The title shows the advertiser name and the second line shows the social context, both
        // read straight from the loaded ad.
        nativeAdTitle.setText(activity.bannerNativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.bannerNativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the banner's layout does not
        // shift when the ad has no call to action.
        nativeAdCallToAction.setVisibility(activity.bannerNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.bannerNativeAd.getAdCallToAction());

        // Collects the views that react to clicks on the ad.
        ArrayList<View> clickableViews = AdViewHelper.collectClickableViews(activity.bannerNativeAd, sponsoredLabel, nativeAdTitle, nativeAdCallToAction);
        // This registration form takes only the container, the icon view and the click list, since
        // the banner layout has no media view.
        activity.bannerNativeAd.registerViewForInteraction(activity.bannerAdView, nativeIconView, clickableViews);
    }

    @Override public void onError(Ad ad, AdError adError) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
    @Override public void onMediaDownloaded(Ad ad) {}
}
