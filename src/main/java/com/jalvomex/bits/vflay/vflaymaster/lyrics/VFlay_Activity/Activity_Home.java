/*
 * Home screen with three buttons leading to the video list, the user's videos and the category
 * list. When online, it requests two native ads with the same placement string but different
 * listeners. Each button follows one pattern: ignore the tap while an interstitial is flagged as
 * shown, call showInterstitial, then poll the shared static flags on FB_Google_Intertitial with a
 * 3 ms Timer. The target screen opens once the ad closes, or on the first tick if no ad was shown.
 */
package com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.ads.FB_Google_Intertitial;

import app.ads.HomeBannerAdListener;
import app.ads.HomeNativeAdListener;

import app.data.AppData;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.utils.NetworkUtil;

import java.util.Timer;
import java.util.TimerTask;

public class Activity_Home extends AppCompatActivity {
    public LinearLayout createVideoButton, myVideoButton, categoryButton;
    /**
     * Both ads are only created when online and stay null otherwise.
     */
    public NativeAd firstNativeAd;
    public NativeAdLayout firstNativeAdLayout;
    public LinearLayout firstAdContainer;
    public NativeAd secondNativeAd;
    public NativeAdLayout secondNativeAdLayout;
    public LinearLayout secondAdContainer;
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Offline, no ad requests are made and the buttons below still work.
        if(NetworkUtil.isConnected(this)) {

            firstNativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));

            NativeAdListener firstadListener;
            // The first ad reports to HomeNativeAdListener and the second to HomeBannerAdListener,
            // both given this activity.
            HomeNativeAdListener nativeAdListener = new HomeNativeAdListener(Activity_Home.this);
            firstadListener = nativeAdListener;

            // Request an ad
            firstNativeAd.loadAd(firstNativeAd.buildLoadAdConfig().withAdListener(firstadListener).build());


            secondNativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
            NativeAdListener secondadListener;
            HomeBannerAdListener commentNativeAdListener = new HomeBannerAdListener(Activity_Home.this);
            secondadListener = commentNativeAdListener;
            secondNativeAd.loadAd(secondNativeAd.buildLoadAdConfig().withAdListener(secondadListener).build());


    }

        //initiate start button
        createVideoButton = (LinearLayout)
                findViewById(R.id.btn_create_video);

        myVideoButton = (LinearLayout)
                findViewById(R.id.btn_my_video);

        categoryButton = (LinearLayout)
                findViewById(R.id.btn_video_category);

        //add on click functionality
        createVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While an earlier tap's interstitial is up, its timer opens the screen; this tap is
                // ignored so that no second screen opens.
                if (FB_Google_Intertitial.adShown) return;
                FB_Google_Intertitial.showInterstitial(Activity_Home.this);

                // No delay, then a tick every 3 ms. If no ad is waiting, the video list opens on
                // the first tick; otherwise the ticks repeat until adClosed is true. Flags are
                // reset and the timer cancelled before startActivity, so the list opens only once
                // per tap.
                Timer timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                                              @Override
                                              public void run() {
                                                  // Runs on the Timer thread. When an ad was
                                                  // displayed, nothing happens until adClosed turns
                                                  // true; then the flags are reset and the timer is
                                                  // cancelled before the list opens.
                                                  if (FB_Google_Intertitial.adShown){
                                                      if(FB_Google_Intertitial.adClosed){
                                                          Log.e("j", "" + FB_Google_Intertitial.adClosed);

                                                          FB_Google_Intertitial.adClosed=false;
                                                          FB_Google_Intertitial.adShown=false;
                                                          timer.cancel();

                                                          Activity_Home.this.startActivity(new Intent(Activity_Home.this, VFlay_Activity_VideoList.class));

                                                      }else{
                                                          Log.e("j", "" + FB_Google_Intertitial.adClosed);

                                                      }
                                                  }else{

                                                      // No ad was displayed, so the list opens on the
                                                      // first tick.
                                                      FB_Google_Intertitial.adClosed=false;
                                                      FB_Google_Intertitial.adShown=false;
                                                      timer.cancel();
                                                      Activity_Home.this.startActivity(new Intent(Activity_Home.this, VFlay_Activity_VideoList.class));

                                                  }


                                              }
                                          },0,3
                );


            }

        });

        // Same tap guard and 3 ms polling as the create button, opening Activity_MyVideo.
        myVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FB_Google_Intertitial.adShown) return;
                FB_Google_Intertitial.showInterstitial(Activity_Home.this);
                Timer timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                                              @Override
                                              public void run() {
                                                  // The flags are reset and the timer is cancelled
                                                  // before either launch below, so each tap opens at
                                                  // most one Activity_MyVideo.
                                                  if (FB_Google_Intertitial.adShown){
                                                      if(FB_Google_Intertitial.adClosed){
                                                          Log.e("j", "" + FB_Google_Intertitial.adClosed);

                                                          FB_Google_Intertitial.adClosed=false;
                                                          FB_Google_Intertitial.adShown=false;
                                                          timer.cancel();

                                                          Activity_Home.this.startActivity(new Intent(Activity_Home.this, Activity_MyVideo.class));
                                                      }else{
                                                          Log.e("j", "" + FB_Google_Intertitial.adClosed);

                                                      }
                                                  }else{

                                                      FB_Google_Intertitial.adClosed=false;
                                                      FB_Google_Intertitial.adShown=false;
                                                      timer.cancel();
                                                      Activity_Home.this.startActivity(new Intent(Activity_Home.this, Activity_MyVideo.class));

                                                  }


                                              }
                                          },0,3
                );

            }

        });

        // Same tap guard and polling pattern, opening the category list with the shared categories
        // attached.
        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FB_Google_Intertitial.adShown) return;
                FB_Google_Intertitial.showInterstitial(Activity_Home.this);

                Timer timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                                              @Override
                                              public void run() {
                                                  if (FB_Google_Intertitial.adShown){
                                                      // While adShown is true and adClosed is false, each
                                                      // tick only logs and the timer keeps running.
                                                      if(FB_Google_Intertitial.adClosed){
                                                          Log.e("j", "" + FB_Google_Intertitial.adClosed);

                                                          FB_Google_Intertitial.adClosed=false;
                                                          FB_Google_Intertitial.adShown=false;
                                                          timer.cancel();
                                                          Intent intent = new Intent(Activity_Home.this,
                                                                  VFlay_Activity_CategoryList.class);
                                                          // AppData.categories is read when the ad closes, not
                                                          // at tap time, so the list passed is whatever it
                                                          // holds at launch.
                                                          intent.putExtra("categoryList", AppData.categories);
                                                          Activity_Home.this.startActivity(intent);
                                                      }else{
                                                          Log.e("j", "" + FB_Google_Intertitial.adClosed);

                                                      }
                                                  }else{

                                                      // No ad was displayed, so the category list opens on
                                                      // the first tick with the same extra.
                                                      FB_Google_Intertitial.adClosed=false;
                                                      FB_Google_Intertitial.adShown=false;
                                                      timer.cancel();
                                                      Intent intent = new Intent(Activity_Home.this,
                                                              VFlay_Activity_CategoryList.class);
                                                      intent.putExtra("categoryList", AppData.categories);
                                                      Activity_Home.this.startActivity(intent);
                                                  }


                                              }
                                          },0,3
                );

            }

        });
    }
}
