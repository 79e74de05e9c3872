/*
 * Drives a screen with share, rate and next buttons, two native ads, and an exit dialog on back.
 * When online at creation it starts a Play Store version check and loads both ads. When offline it
 * shows a non-cancelable dialog and registers NetworkReceiver, which dismisses that dialog and
 * loads the ads once a broadcast finds a connection. The next button and the exit dialog's yes
 * button both show the shared interstitial, then poll FB_Google_Intertitial's static adShown and
 * adClosed flags on a Timer before resetting them and opening the next screen. onDestroy
 * unregisters the receiver that the offline path registered.
 */
package com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.ads.FB_Google_Intertitial;
import app.ads.InternetCheckClickListener;
import app.ads.SecondActivityAdListener;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.utils.LogoProvider;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.utils.NetworkUtil;

import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.UpdateCheckListener;
import com.github.javiersantos.appupdater.UtilsAsync;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Activity_second extends AppCompatActivity {
    /**
     * Static so that NetworkReceiver and onDestroy reach the same object; it is non-null only
     * after the offline branch of onCreate created it, and onDestroy sets it back to null.
     */
    public static NetworkReceiver networkReceiver;
    /**
     * Static so NetworkReceiver can dismiss it once connected; it is assigned only in the offline
     * branch of onCreate.
     */
    public static Dialog internetDialog;
    /**
     * firstNativeAd and secondNativeAd back the two ads on the main layout; nativeAd is the one
     * loaded for the exit dialog.
     */
    public NativeAd firstNativeAd, secondNativeAd, nativeAd;
    public NativeAdLayout nativeAdLayout, firstNativeAdLayout, secondNativeAdLayout;
    public LinearLayout firstAdContainer, secondAdContainer, adView;
    public LinearLayout shareLayout, rateLayout, nextLayout;

    @Override
    public void onBackPressed() {
        // The default back action is replaced: back only opens this dialog, and the screen is left
        // through its yes button.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.vflay__exit_dialog);
        // Not cancelable, so back and outside taps leave it open; only the no and yes buttons
        // close it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


        nativeAdLayout = dialog.findViewById(R.id.native_ad_container);
        // A new ad is created and loaded each time the dialog opens, replacing whatever nativeAd
        // held; the listener is built with this activity.
        nativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
        SecondActivityAdListener likeAdListener = new SecondActivityAdListener(this);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(likeAdListener).build());

        TextView btnNo = (TextView) dialog.findViewById(R.id.no);
        btnNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView btnYes = (TextView) dialog.findViewById(R.id.yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // While an earlier tap's interstitial is up, its timer opens the screen; this tap is
                // ignored so that no second screen opens.
                if (FB_Google_Intertitial.adShown) return;
                FB_Google_Intertitial.showInterstitial(Activity_second.this);
                // Poll until the interstitial has been handled, then continue
                final Timer t = new Timer();
                // The task runs with no initial delay and a 3 ms period. If adShown is false on a
                // run, no interstitial is taken to be on screen and the thanks screen opens at
                // once. If it is true, the task keeps checking every 3 ms until adClosed turns
                // true; an ad closed after 1.5 s means about 500 runs before the screen opens.
                t.scheduleAtFixedRate(new TimerTask() {
                    public void run() {

                        boolean isAdClose = FB_Google_Intertitial.adShown;
                        if (isAdClose) {
                            boolean istimeout = FB_Google_Intertitial.adClosed;
                            if (istimeout) {
                                Log.d("j", "" + FB_Google_Intertitial.adClosed);

                                // Both flags are cleared before moving on, so the next
                                // interstitial on any screen sharing these static flags starts
                                // fresh and the guard above stops blocking taps; cancel stops
                                // further runs so the screen opens once.
                                FB_Google_Intertitial.adClosed = false;
                                FB_Google_Intertitial.adShown = false;
                                t.cancel();

                                startActivity(new Intent(getApplicationContext(), VFlay_ActivityThanks.class));
                                dialog.dismiss();

                            } else {
                                Log.d("j", "" + FB_Google_Intertitial.adClosed);

                            }
                        } else {

                            // Nothing was marked shown, so the flags are reset and the thanks
                            // screen opens without waiting for a close.
                            FB_Google_Intertitial.adClosed = false;
                            FB_Google_Intertitial.adShown = false;
                            t.cancel();

                            startActivity(new Intent(getApplicationContext(), VFlay_ActivityThanks.class));
                            dialog.dismiss();

                        }
                    }
                }, 0, 3);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vflay_activity_second);

        // Online at creation means an update check and both ads load now; offline leaves the ad
        // loading to NetworkReceiver once a connection appears.
        if (NetworkUtil.isConnected(Activity_second.this)) {
            AppUpdater appUpdater;
            appUpdater = new AppUpdater(this);
            LogoProvider mLogoProvider;
            mLogoProvider = new LogoProvider(this, R.drawable.logo);
            appUpdater.logoProvider = mLogoProvider;
            // The version check is assembled on AppUpdater's fields: a LatestAppVersion task for
            // Google Play whose result goes to an UpdateCheckListener wrapping this updater, with
            // the logo provider set just before.
            appUpdater.latestAppVersion = new UtilsAsync.LatestAppVersion(
                    appUpdater.context,
                    true,
                    UpdateFrom.GOOGLE_PLAY,
                    null,
                    new UpdateCheckListener(appUpdater));
            appUpdater.latestAppVersion.execute();
            loadFirstNativeAd();
            loadSecondNativeAd();
        } else {
            internetDialog = new Dialog(this, R.style.UserDialog);
            internetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            internetDialog.setCancelable(false);
            internetDialog.setContentView(R.layout.vflay_dialog_internet);
            // Connectivity is checked again here and before show below; if a connection appears
            // between the checks, the receiver is not registered or the dialog is not shown.
            if (!NetworkUtil.isConnected(this)) {
                try {
                    networkReceiver = new NetworkReceiver();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                    intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    // Wifi state changes and general connectivity changes both reach
                    // NetworkReceiver.onReceive; a failure here is swallowed, leaving
                    // networkReceiver set but unregistered, which the try block in onDestroy
                    // tolerates.
                    this.registerReceiver(networkReceiver, intentFilter);
                } catch (Exception e) {
                }
            }
            ((ImageView) internetDialog.findViewById(R.id.img_views)).setOnClickListener(new InternetCheckClickListener(this, this));
            if (!NetworkUtil.isConnected(this)) {
                internetDialog.show();
            }
            internetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        shareLayout = (LinearLayout) findViewById(R.id.btnshare);
        rateLayout = (LinearLayout) findViewById(R.id.btnrate);
        nextLayout = (LinearLayout) findViewById(R.id.btnstart);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.heartpulseanimation);
        // The pulse animation runs only on the rate button.
        rateLayout.startAnimation(animation);
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard and polling as the exit dialog's yes button, but the target is
                // Activity_Home and there is no dialog to dismiss.
                if (FB_Google_Intertitial.adShown) return;
                FB_Google_Intertitial.showInterstitial(Activity_second.this);
                // Poll until the interstitial has been handled, then continue
                final Timer t = new Timer();
                t.scheduleAtFixedRate(new TimerTask() {
                    public void run() {

                        boolean isAdClose = FB_Google_Intertitial.adShown;
                        if (isAdClose) {
                            boolean istimeout = FB_Google_Intertitial.adClosed;
                            if (istimeout) {
                                Log.d("j", "" + FB_Google_Intertitial.adClosed);

                                FB_Google_Intertitial.adClosed = false;
                                FB_Google_Intertitial.adShown = false;
                                t.cancel();

                                startActivity(new Intent(Activity_second.this, Activity_Home.class));

                            } else {
                                Log.d("j", "" + FB_Google_Intertitial.adClosed);

                            }
                        } else {

                            FB_Google_Intertitial.adClosed = false;
                            FB_Google_Intertitial.adShown = false;
                            t.cancel();

                            startActivity(new Intent(Activity_second.this, Activity_Home.class));

                        }
                    }
                }, 0, 3);
            }
        });
        rateLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Without a store app nothing handles the link; the error is only logged.
                try {
                    // The market scheme with this app's package name opens the store page for this
                    // app.
                    startActivity(new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("market://details?id=" + Activity_second.this.getPackageName())));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        });
        shareLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    // Plain-text share: the text is a recommendation line followed by the Play
                    // Store link built from this app's package name, and createChooser makes the
                    // user pick the target app each time.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + Activity_second.this.getPackageName() + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver registered offline goes with this screen.
        if (networkReceiver != null) {
            try {
                unregisterReceiver(networkReceiver);
            } catch (Exception e) {
            }
            networkReceiver = null;
        }
    }

    public void loadFirstNativeAd() {
        // Each call creates a new ad and stores it before loading, so repeated calls (one per
        // connected broadcast) make earlier requests stale.
        firstNativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks from an older request carry a different Ad than the current
                // firstNativeAd and are dropped, so only the latest load fills the layout.
                if (firstNativeAd == null || firstNativeAd != ad) {
                    return;
                }
                // Views registered by an earlier fill of this same ad are released before new ones
                // are registered below.
                firstNativeAd.unregisterView();

                firstNativeAdLayout = findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(Activity_second.this);
                // Inflated with the container as parent but not attached, so it gets that parent's
                // layout params while removeAllViews and addView decide what is shown.
                firstAdContainer = (LinearLayout) inflater.inflate(R.layout.nativeads, firstNativeAdLayout, false);
                // A reload replaces the earlier ad's views instead of stacking under them.
                firstNativeAdLayout.removeAllViews();
                firstNativeAdLayout.addView(firstAdContainer);

                // ad_choices_container belongs to the activity layout and holds only this ad's
                // options view; removeAllViews keeps one across reloads.
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(Activity_second.this, firstNativeAd, firstNativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                MediaView nativeAdIcon = firstAdContainer.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = firstAdContainer.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = firstAdContainer.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = firstAdContainer.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = firstAdContainer.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = firstAdContainer.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = firstAdContainer.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(firstNativeAd.getAdvertiserName());
                nativeAdBody.setText(firstNativeAd.getAdBodyText());
                nativeAdSocialContext.setText(firstNativeAd.getAdSocialContext());
                // With no call to action the button is INVISIBLE rather than GONE, so it keeps its
                // space in the layout.
                int adContentVisibility = firstNativeAd.hasCallToAction()
                        ? View.VISIBLE
                        : View.INVISIBLE;
                nativeAdCallToAction.setVisibility(adContentVisibility);
                nativeAdCallToAction.setText(firstNativeAd.getAdCallToAction());
                sponsoredLabel.setText(firstNativeAd.getSponsoredTranslation());
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button are registered as clickable; the
                // media and icon views go to the ad as MediaViews.
                firstNativeAd.registerViewForInteraction(firstAdContainer, nativeAdMedia, nativeAdIcon, clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        firstNativeAd.loadAd(firstNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    public void loadSecondNativeAd() {
        // Follows loadFirstNativeAd for the banner-style layout, with its own container ids, no
        // body text and no media view, so registration takes only the icon.
        secondNativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Same staleness check as the first ad, made against secondNativeAd.
                if (secondNativeAd == null || secondNativeAd != ad) {
                    return;
                }
                secondNativeAd.unregisterView();

                secondNativeAdLayout = findViewById(R.id.native_ad_containerbanner);
                LayoutInflater inflater = LayoutInflater.from(Activity_second.this);
                secondAdContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, secondNativeAdLayout, false);
                secondNativeAdLayout.removeAllViews();
                secondNativeAdLayout.addView(secondAdContainer);

                // The banner has its own holder, apart from the first ad's.
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_containerbanner);
                AdOptionsView adOptionsView = new AdOptionsView(Activity_second.this, secondNativeAd, secondNativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                MediaView nativeAdIcon = secondAdContainer.findViewById(R.id.native_icon_view);
                TextView nativeAdTitle = secondAdContainer.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = secondAdContainer.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = secondAdContainer.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = secondAdContainer.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(secondNativeAd.getAdvertiserName());
                nativeAdSocialContext.setText(secondNativeAd.getAdSocialContext());
                nativeAdCallToAction.setVisibility(secondNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(secondNativeAd.getAdCallToAction());

                sponsoredLabel.setText(secondNativeAd.getSponsoredTranslation());
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                secondNativeAd.registerViewForInteraction(secondAdContainer, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        secondNativeAd.loadAd(secondNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * An inner class, so it can call this activity's load methods; it reaches the dialog through
     * the static field.
     */
    public class NetworkReceiver extends BroadcastReceiver {
        public boolean isFirstReceive = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (this.isFirstReceive) {
                this.isFirstReceive = false;
                Dialog dialog = Activity_second.internetDialog;
            }
            // In ConnectivityManager, type 1 is TYPE_WIFI and 0 is TYPE_MOBILE. Either being
            // available is enough to go on to the connected check; a device without one of them
            // gets null for it.
            NetworkInfo netInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(1);
            NetworkInfo mobileInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(0);
            // Available wifi or mobile is a first filter, and NetworkUtil.isConnected must also
            // agree before the dialog goes and the ads load; every later broadcast that passes
            // both checks loads both ads again.
            if ((netInfo != null && netInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable())) {
                if (NetworkUtil.isConnected(context)) {
                    Activity_second.internetDialog.dismiss();
                    loadFirstNativeAd();
                    loadSecondNativeAd();
                }
            }
        }
    }
}
