package app.util;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

import java.util.ArrayList;

/** Small helpers shared by the ad listeners and the interstitial polling tasks. */
public class AdViewHelper {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Appends the flag and logs the result under tag. */
    public static void appendAndLog(StringBuilder builder, boolean flag, String tag) {
        builder.append(flag);
        Log.e(tag, builder.toString());
    }

    /** Sets the sponsored label and returns the clickable views: title and call to action. */
    public static ArrayList<View> collectClickableViews(NativeAd ad, TextView sponsored, TextView title, Button cta) {
        sponsored.setText(ad.getSponsoredTranslation());
        ArrayList<View> views = new ArrayList<>();
        views.add(title);
        views.add(cta);
        return views;
    }

    /** Sets the advertiser name, body and social context; returns whether there is a call to action. */
    public static boolean bindTexts(NativeAd ad, TextView title, TextView body, TextView social) {
        title.setText(ad.getAdvertiserName());
        body.setText(ad.getAdBodyText());
        social.setText(ad.getAdSocialContext());
        return ad.hasCallToAction();
    }

    /**
     * Sets the call-to-action button and the sponsored label. Returns a mutable list holding only
     * the title; callers add the button themselves.
     */
    public static ArrayList<View> bindCallToAction(Button cta, int visibility, NativeAd ad, TextView sponsored, TextView title) {
        cta.setVisibility(visibility);
        cta.setText(ad.getAdCallToAction());
        sponsored.setText(ad.getSponsoredTranslation());
        ArrayList<View> views = new ArrayList<>();
        views.add(title);
        return views;
    }
}
