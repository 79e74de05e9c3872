package com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

public class Activity_Splashscreen extends AppCompatActivity {

/**
 * Loaded in onCreate before the timer starts, since the first onTick already uses it.
 */
public InterstitialAd interstitialAd;
public CountDownTimer splashTimer;
/**
 * Set once the load fails or the loaded ad is shown, so onFinish does not navigate a second time.
 */
public boolean adHandled = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        AudienceNetworkAds.initialize(this);
        // Waits up to 8 seconds for the interstitial before moving on.
        splashTimer = new CountDownTimer(8000,1000) {
            @Override
            public void onTick(long l) {
                Log.e("aaaa","tick "+l);
                // Sets a new but identical listener on every tick; only the one present when a
                // callback fires is used.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Log.e("aaaa","onAdClosed ");
                        splashTimer.cancel();
                        startActivity(new Intent(Activity_Splashscreen.this,Activity_second.class));
                        finish();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("aaaa","onAdFailedToLoad ");
                        adHandled = true;
                        splashTimer.cancel();
                        startActivity(new Intent(Activity_Splashscreen.this,Activity_second.class));
                        finish();
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.e("aaaa","onAdLoaded ");
                        // Shows only while the activity is at least STARTED. Once shown, leaving
                        // this screen waits on onAdClosed instead of the timeout; a load in the
                        // background is not shown, and the timeout still moves on.
                        if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                            adHandled = true;
                            interstitialAd.show();
                        }
                    }
                });

            }

            @Override
            public void onFinish() {
                        Log.e("aaaa","onFinish ");
                        splashTimer.cancel();
                // Timeout path: navigates only if the ad neither loaded nor failed within 8
                // seconds.
                if (!adHandled){
                    startActivity(new Intent(Activity_Splashscreen.this,Activity_second.class));
                    finish();
                }
            }
        };
        AdSettings.addTestDevice("TEST_DEVICE_ID");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.google_intretial_splash));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Started last, after interstitialAd is assigned and its load is issued.
        splashTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the timeout stops the timer, so it opens nothing later.
        splashTimer.cancel();
    }
}
