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
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_Activity_CategoryList;

import app.util.AdViewHelper;

import java.util.ArrayList;

public class CategoryListAdListener implements NativeAdListener {

    // reference to the category list activity
    public final VFlay_Activity_CategoryList categoryList;
    public CategoryListAdListener(VFlay_Activity_CategoryList categoryList) {
        // get reference 
        this.categoryList = categoryList;
    }

    // fired when ad has been loaded
    @Override
    public void onAdLoaded(Ad ad) {
        // if the reference is null or the loaded ad is not the same as current ad then return
        if (categoryList.nativeAd == null || categoryList.nativeAd != ad){
            // Callbacks for an ad replaced since the request are dropped, so stale content never
            // fills the container.
            return;
        }
        // Inflate Native Ad into Container

        categoryList.nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        categoryList.nativeAdLayout = categoryList.findViewById(R.id.native_ad_containerbanner);
        LayoutInflater inflater = LayoutInflater.from(categoryList);
        // Inflate the Ad view.
        categoryList.nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, categoryList.nativeAdLayout, false);
        // Inflated with attachToRoot false, so the container's layout params apply and this
        // addView is the single attach.
        categoryList.nativeAdLayout.addView(categoryList.nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = categoryList.findViewById(R.id.ad_choices_container);
        // Built against the outer container, not the inflated ad view.
        AdOptionsView adOptionsView = new AdOptionsView(categoryList, categoryList.nativeAd, categoryList.nativeAdLayout);
        // Clearing first keeps exactly one AdOptionsView when the ad reloads.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = categoryList.nativeAdView.findViewById(R.id.native_icon_view);
        // All lookups search the inflated ad view, so these ids must exist in
        // native_banner_ad_unitmitron.
        TextView nativeAdTitle = categoryList.nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = categoryList.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = categoryList.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = categoryList.nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(categoryList.nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(categoryList.nativeAd.getAdSocialContext());
        // INVISIBLE, not GONE, keeps the button's space, so the row layout stays stable without a
        // call to action.
        nativeAdCallToAction.setVisibility(categoryList.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(categoryList.nativeAd.getAdCallToAction());



        // Collect the views users can click.
        ArrayList<View> clickableViews = AdViewHelper.collectClickableViews(categoryList.nativeAd, sponsoredLabel, nativeAdTitle, nativeAdCallToAction);

        // Register the ad view using the clickable views from above.
        categoryList.nativeAd.registerViewForInteraction(categoryList.nativeAdView, nativeAdIcon, clickableViews);
    }

    /**
     * Failures are ignored; the container stays as it was.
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
