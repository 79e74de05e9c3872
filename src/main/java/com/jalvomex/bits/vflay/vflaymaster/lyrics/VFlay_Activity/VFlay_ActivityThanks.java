/*
 * Shows a thanks screen with two native ads, loaded only when online, and hands its buttons and
 * rate image to listener classes built with this activity. Back shows the shared interstitial,
 * then polls FB_Google_Intertitial's static adShown and adClosed flags on a 3 ms Timer. It
 * finishes once the ad is closed, or at once if none is marked shown, resetting both flags first.
 * onDestroy releases both ads.
 */
package com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.ads.FB_Google_Intertitial;
import app.ads.ExitClickListener;
import app.ads.IntertitialTimerClickListener;
import app.ads.MarketClickListener;
import app.ads.RateAppClickListener;
import app.ads.ThanksAdListener;
import app.ads.ThanksBannerAdListener;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.utils.NetworkUtil;

import java.util.Timer;
import java.util.TimerTask;

public class VFlay_ActivityThanks extends AppCompatActivity {
    public Button noBtn, rateBtn, yesBtn;
    public NativeAd nativeAd, bannerNativeAd;
    public NativeAdLayout adLayout, bannerAdLayout;
    public LinearLayout adView, bannerAdView;

    @Override
    public void onBackPressed() {
        FB_Google_Intertitial.showInterstitial(VFlay_ActivityThanks.this);
        // Poll until the interstitial has been handled, then close
        final Timer t = new Timer();
        // If adShown is false on the first run, the activity finishes right away; otherwise it
        // finishes on the first run after adClosed turns true.
        t.scheduleAtFixedRate(new TimerTask() {
            public void run() {

                boolean isAdClose = FB_Google_Intertitial.adShown;
                if (isAdClose) {
                    boolean istimeout = FB_Google_Intertitial.adClosed;
                    if (istimeout) {
                        Log.d("j", "" + FB_Google_Intertitial.adClosed);

                        // The flags are cleared before finishing so that screens sharing these
                        // static flags start fresh on their next interstitial.
                        FB_Google_Intertitial.adClosed = false;
                        FB_Google_Intertitial.adShown = false;
                        t.cancel();

                        finish();

                    } else {
                        Log.d("j", "" + FB_Google_Intertitial.adClosed);

                    }
                } else {

                    FB_Google_Intertitial.adClosed = false;
                    FB_Google_Intertitial.adShown = false;
                    t.cancel();

                    finish();

                }
            }
        }, 0, 3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vflay_layout_activity_thanks);

        if (NetworkUtil.isConnected(VFlay_ActivityThanks.this)) {

            // Both ads use the same placement id string and each gets its own listener with this
            // activity; offline, both fields stay null, which onDestroy checks for.
            nativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
            ThanksAdListener thanksAdListener = new ThanksAdListener(this);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(thanksAdListener).build());

            bannerNativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
            ThanksBannerAdListener secondAdListener = new ThanksBannerAdListener(this);
            bannerNativeAd.loadAd(bannerNativeAd.buildLoadAdConfig().withAdListener(secondAdListener).build());
        }

        yesBtn = (Button) findViewById(R.id.btn_yes);
        noBtn = (Button) findViewById(R.id.btn_no);
        rateBtn = (Button) findViewById(R.id.btn_rate);

        // The rate image and the three buttons each hand their clicks to a separate listener
        // object built with this activity.
        findViewById(R.id.iv_rate).setOnClickListener(new RateAppClickListener(this));
        yesBtn.setOnClickListener(new ExitClickListener(this));
        noBtn.setOnClickListener(new IntertitialTimerClickListener(this));
        rateBtn.setOnClickListener(new MarketClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ads' listeners hold this activity, so the ads are released with it.
        if (nativeAd != null) nativeAd.destroy();
        if (bannerNativeAd != null) bannerNativeAd.destroy();
    }
}
