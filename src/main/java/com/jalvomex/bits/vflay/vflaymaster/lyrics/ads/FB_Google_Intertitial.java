package com.jalvomex.bits.vflay.vflaymaster.lyrics.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;

/**
 * The app's one interstitial. Callers poll the two flags: adShown is set when an ad is put on
 * screen, adClosed when it is closed. Callers reset both before navigating.
 */
public class FB_Google_Intertitial {
    public static volatile boolean adShown, adClosed;

    private static InterstitialAd interstitialAd;

    /**
     * Shows the ad if one is loaded, otherwise starts loading it and leaves both flags false, so
     * the caller moves on at once.
     */
    public static void showInterstitial(Activity activity) {
        if (interstitialAd == null) {
            load(activity.getApplicationContext());
        }
        InterstitialAd ad = interstitialAd;
        if (ad != null && ad.isLoaded() && !adShown) {
            // adClosed is cleared first so no poller sees a stale close for this ad.
            adClosed = false;
            adShown = true;
            ad.show();
        }
    }

    private static void load(Context context) {
        final InterstitialAd ad = new InterstitialAd(context);
        interstitialAd = ad;
        ad.setAdUnitId(context.getString(R.string.google_intretial_splash));
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adClosed = true;
                // Get the next one ready.
                ad.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Dropped, so the next showInterstitial tries a fresh load.
                if (interstitialAd == ad) {
                    interstitialAd = null;
                }
            }
        });
        ad.loadAd(new AdRequest.Builder().build());
    }
}
