/*
 * Plays a finished video file in a looping ExoPlayer view and offers buttons to save, share, or
 * post it to particular apps, with native ads loaded when online and an interstitial shown before
 * leaving. onCreate loads the ads, binds the views, reads the video's JSON description and path
 * from the launching intent, and installs a touch handler that toggles playback. The player lives
 * from onStart to onStop: it is built and prepared in onStart, paused and resumed in onPause and
 * onResume, and released in onStop, so every other use of player assumes onStart ran first. Both
 * the home button and the back key show the interstitial, then poll static flags of
 * FB_Google_Intertitial on a Timer until the ad is gone before opening Activity_second.
 */
package com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.ads.FB_Google_Intertitial;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.gson.Gson;
import app.model.VideoItem;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.utils.NetworkUtil;
import app.ads.VideoPreviewBannerAdListener;
import app.ads.VideoPreviewAdListener;
import app.ads.VideoPlayerPlayerListener;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class Activity_VideoPreview extends AppCompatActivity {

    /**
     * Points back at this instance and serves as the toast context in the download case.
     */
    public Activity_VideoPreview activity;
    public LinearLayout exportLayout, firstAdContainer, secondAdContainer;

    public SimpleExoPlayer player;
    public PlayerView playerView;
    /**
     * Path of the video on local storage, empty until read from the intent; it is both the
     * player's source and the file behind every FileProvider share URI.
     */
    public String filePath = "";
    /**
     * Rebuilt from the intent's video_object JSON; onStart treats null as the sign that the intent
     * still has to be read.
     */
    public VideoItem videoObject;
    public FrameLayout status_bar;
    /**
     * Played on exportLayout when the player is touched while that panel is showing.
     */
    public Animation shakeAnimation;
    public ProgressBar progressBar;
    public View mainView;
    /**
     * Stays null when there is no connection, which is why onDestroy checks before destroying.
     */
    public NativeAd firstNativeAd;
    public NativeAd secondNativeAd;
    public NativeAdLayout firstNativeAdLayout;
    public NativeAdLayout secondNativeAdLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);


        // Ads are requested only with a connection. Both use the same placement id but different
        // listeners, each given this activity.
        if (NetworkUtil.isConnected(this)) {
            firstNativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
            firstNativeAd.loadAd(
                    firstNativeAd.buildLoadAdConfig()
                            .withAdListener(new VideoPreviewBannerAdListener(this))
                            .build());
            secondNativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
            secondNativeAd.loadAd(
                    secondNativeAd.buildLoadAdConfig()
                            .withAdListener(new VideoPreviewAdListener(this))
                            .build());
        }


        CardView cv_view = findViewById(R.id.cv_view);
        playerView = findViewById(R.id.exo_player_video_detail);
        ImageView ib_back = findViewById(R.id.ib_back);
        ImageView ib_back_home = findViewById(R.id.ib_back_home);
        ImageView iv_download = findViewById(R.id.iv_download);
        ImageView iv_fb = findViewById(R.id.iv_fb);
        ImageView iv_insta = findViewById(R.id.iv_insta);
        ImageView iv_share = findViewById(R.id.iv_share);
        ImageView iv_wa = findViewById(R.id.iv_wa);
        AspectRatioFrameLayout layoutAspect = findViewById(R.id.layout_aspect_view);
        RelativeLayout llAvialHeight = findViewById(R.id.llAvialHeight);
        LinearLayout ll_video_parent = findViewById(R.id.ll_video_parent);
        exportLayout = findViewById(R.id.layout_export_video);
        progressBar = findViewById(R.id.progressBar_exoplayer);
        RelativeLayout rlHeaer = findViewById(R.id.rlHeaer);
        status_bar = findViewById(R.id.status_bar);
        mainView = findViewById(R.id.view_main);


        activity = this;
        // getExtras() is null when the intent carries no extras at all; videoObject then stays
        // null and onStart reads the intent again.
        if (getIntent().getExtras() != null) {
            // Gson returns null for a missing video_object extra, so videoObject can still be null
            // after this line.
            videoObject = new Gson().fromJson(getIntent().getStringExtra("video_object"), VideoItem.class);
            filePath = getIntent().getStringExtra("filePath");
            getIntent().getStringExtra("fileName");
        }
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        // Returning false leaves the event unconsumed, so PlayerView still runs its own touch
        // handling after this listener.
        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the export panel is shown, a touch does not change playback; the
                // controller is hidden and the panel shakes instead.
                if (exportLayout.getVisibility() == View.VISIBLE) {
                    playerView.hideController();
                    exportLayout.startAnimation(shakeAnimation);
                    return false;
                }

                // 3 is the player's ready state
                boolean playing = player.getPlaybackState() == 3 && player.getPlayWhenReady();
                // Only a ready player that wants to play is paused; in any other state, such as
                // buffering or paused, a touch asks it to play. For example, state 3 with
                // playWhenReady true gives playing true, so the player pauses.
                if (playing) {
                    player.setPlayWhenReady(false);
                } else {
                    player.setPlayWhenReady(true);

                }
                int i = player.getPlaybackState();

                return false;
            }
        });

    }


    /**
     * Dispatches on the clicked view's id; ids without a case do nothing.
     */
    public void handleClick(View view) {
        getPackageName();
        switch (view.getId()) {
            case R.id.ib_back_home:
                // The timer below reads the static adShown and adClosed flags of
                // FB_Google_Intertitial to decide when to leave.
                FB_Google_Intertitial.showInterstitial(Activity_VideoPreview.this);
                final Timer timer = new Timer();
                // Poll until the interstitial has been closed, then return to the home screen.
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // With a delay of 0 and a period of 3 ms, the task runs at once and then
                        // about every 3 ms on the Timer's own thread. If no ad is shown it leaves
                        // on the first run; if one is shown but not yet closed it keeps waiting;
                        // once both flags are true it clears them and leaves.
                        if (FB_Google_Intertitial.adShown) {
                            if (FB_Google_Intertitial.adClosed) {
                                Log.e("j", "" + FB_Google_Intertitial.adClosed);
                                FB_Google_Intertitial.adClosed = false;
                                FB_Google_Intertitial.adShown = false;

                                // Cancelling the timer first ensures no later tick opens
                                // Activity_second a second time.
                                timer.cancel();
                                Intent i = new Intent(Activity_VideoPreview.this, Activity_second.class);
                                // CLEAR_TOP removes activities above an existing Activity_second
                                // in its task, and finish() removes this screen too, so back from
                                // home does not return here.
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                                finish();
                            } else {
                                Log.e("j", "" + FB_Google_Intertitial.adClosed);

                            }
                        } else {
                            // No ad was shown, so the flags are reset and navigation happens on
                            // the first tick without waiting.
                            FB_Google_Intertitial.adClosed = false;
                            FB_Google_Intertitial.adShown = false;

                            timer.cancel();
                            Intent i = new Intent(Activity_VideoPreview.this, Activity_second.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                            finish();
                        }
                    }
                }, 0, 3);

                break;
            case R.id.ib_back:
                // Back goes through onBackPressed below, so it takes the same interstitial route
                // as the home button.
                onBackPressed();
                break;
            case R.id.iv_download:
                // Nothing is copied here: the file already sits at filePath and the toast only
                // reports that path.
                Toast.makeText(activity, "Video save at: " + filePath, 0).show();
                break;
            case R.id.iv_share:
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("video/*");
                    // The authority must match the FileProvider declared in the manifest, and
                    // filePath must lie under one of its configured paths or getUriForFile throws.
                    // Any failure in this case is told with a toast.
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.jalvomex.bits.vflay.vflaymaster.lyrics.provider", new File(filePath).getAbsoluteFile()));
                    share.putExtra(Intent.EXTRA_TEXT, "I’ve use this Application. Download on Google Play..\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                    // The read grant lets the receiving app open the FileProvider content URI;
                    // without it, reading the stream would be refused.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "Share Your Image!"));
                } catch (Exception e) {
                    Toast.makeText(this, "Unable to share the video.", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.iv_wa:

                // Same share intent as iv_share but pinned with setPackage to one app, so the
                // chooser lists only that app's targets.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.jalvomex.bits.vflay.vflaymaster.lyrics.provider", new File(filePath).getAbsoluteFile()));
                share.putExtra(Intent.EXTRA_TEXT, "I’ve use this Application. Download on Google Play..\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                share.setPackage("com.whatsapp");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The install check comes first; ActivityNotFoundException covers an app that is
                // present but offers no matching share target, and both cases give the same toast.
                if (isPackageInstalled("com.whatsapp")) {
                    try {
                        startActivity(Intent.createChooser(share, "Share images..."));

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "Please Install WhatsApp", Toast.LENGTH_LONG).show();

                    }
                } else {
                    Toast.makeText(this, "Please Install WhatsApp", Toast.LENGTH_LONG).show();

                }

                break;
            case R.id.iv_fb:

                // Builds the same pinned share as iv_wa, with the promotional text sent as
                // EXTRA_TITLE instead of EXTRA_TEXT.
                Intent facebook = new Intent(Intent.ACTION_SEND);
                facebook.setType("video/*");
                facebook.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.jalvomex.bits.vflay.vflaymaster.lyrics.provider", new File(filePath).getAbsoluteFile()));
                facebook.putExtra(Intent.EXTRA_TITLE, "I’ve use this Application. Download on Google Play..\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                facebook.setPackage("com.facebook.katana");
                facebook.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (isPackageInstalled("com.facebook.katana")) {
                    try {
                        startActivity(Intent.createChooser(facebook, "Share images..."));

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "Please Install Facebook", Toast.LENGTH_LONG).show();

                    }
                } else {
                    Toast.makeText(this, "Please Install Facebook", Toast.LENGTH_LONG).show();

                }


                break;
            case R.id.iv_insta:


                // Same pattern as iv_fb, pinned to a third package; a missing app and a missing
                // share target both end in the install toast.
                Intent instagram = new Intent(Intent.ACTION_SEND);
                instagram.setType("video/*");
                instagram.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.jalvomex.bits.vflay.vflaymaster.lyrics.provider", new File(filePath).getAbsoluteFile()));
                instagram.putExtra(Intent.EXTRA_TITLE, "I’ve use this Application. Download on Google Play..\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                instagram.setPackage("com.instagram.android");
                instagram.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (isPackageInstalled("com.instagram.android")) {

                    try {
                        startActivity(Intent.createChooser(instagram, "Share images..."));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "Please Install Instagram", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(this, "Please Install Instagram", Toast.LENGTH_LONG).show();

                }

                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reads the intent only if onCreate found no extras; when they were read there, this step
        // is skipped.
        if (videoObject == null) {
            videoObject = new Gson().fromJson(getIntent().getStringExtra("video_object"), VideoItem.class);
            filePath = getIntent().getStringExtra("filePath");
            getIntent().getStringExtra("fileName");
        }
        // Track selection is adaptive and draws on a new DefaultBandwidthMeter, built fresh on
        // each onStart along with the player.
        DefaultTrackSelector build = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter(null, new SparseArray<Long>(), 2000, Clock.DEFAULT, false)));
        // A new player is made on every onStart because onStop releases the previous one, and a
        // released player cannot be prepared again.
        SimpleExoPlayer create = ExoPlayerFactory.newSimpleInstance(this, new DefaultRenderersFactory(this), build);
        this.player = create;
        this.playerView.setPlayer(create);
        // filePath is parsed as a Uri; a bare path has no scheme, which DefaultDataSource reads as
        // a local file. The user agent only matters for network sources.
        this.player.prepare(new ExtractorMediaSource(Uri.parse(filePath), new DefaultDataSourceFactory(this, Util.getUserAgent(this, "MyJalvoMexApplication")), new DefaultExtractorsFactory(), null, null));
        this.player.setPlayWhenReady(true);
        // Repeat mode 2 is ExoPlayer's REPEAT_MODE_ALL, so the single video loops.
        this.player.setRepeatMode(2);
        // The controller starts hidden so the video first shows without overlays.
        this.playerView.hideController();
        // Register the playback listener with the player.
        VideoPlayerPlayerListener playerListener = new VideoPlayerPlayerListener(this);
        // Checks that the call runs on the thread the player was built on before its listener list
        // is touched.
        this.player.verifyApplicationThread();
        // addIfAbsent skips the add when an equal holder is already listed; since each onStart
        // builds a new player, each player gets its own listener.
        this.player.player.listeners.addIfAbsent(new BasePlayer.ListenerHolder(playerListener));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the prepared media and position; the player is only released in onStop.
        player.setPlayWhenReady(false);
        int i = player.getPlaybackState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onStart, so player is already built; on the first resume this
        // repeats the play request made in onStart.
        player.setPlayWhenReady(true);
        int i = player.getPlaybackState();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Release frees the decoders and surface; the next onStart builds and prepares a new
        // player, so playback starts again from the beginning.
        player.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ads' listeners hold this activity, so the ads are released with it.
        if (firstNativeAd != null) firstNativeAd.destroy();
        if (secondNativeAd != null) secondNativeAd.destroy();
    }


    /**
     * Reports whether a package is installed by asking PackageManager for its info;
     * NameNotFoundException means it is absent. Each app-specific share calls it so a missing app
     * gets a toast.
     */
    public final boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            // GET_ACTIVITIES only adds activity details to the result, which is discarded;
            // returning without an exception is the whole answer.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @Override
    public void onBackPressed() {


        FB_Google_Intertitial.showInterstitial(Activity_VideoPreview.this);
        final Timer timer = new Timer();
        // Poll until the interstitial has been closed, then return to the home screen.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Same three cases as in handleClick: with no ad it leaves on the first tick, an
                // open ad keeps the 3 ms polling going, and a closed ad resets the flags and
                // leaves.
                if (FB_Google_Intertitial.adShown) {
                    if (FB_Google_Intertitial.adClosed) {
                        Log.e("j", "" + FB_Google_Intertitial.adClosed);
                        // Both flags are cleared before leaving, so the next showInterstitial call starts
                        // from a clean state for any screen that reads them.
                        FB_Google_Intertitial.adClosed = false;
                        FB_Google_Intertitial.adShown = false;

                        timer.cancel();
                        Intent i = new Intent(Activity_VideoPreview.this, Activity_second.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                    } else {
                        Log.e("j", "" + FB_Google_Intertitial.adClosed);

                    }
                } else {
                    // Resetting here too means a stale adClosed left over from an earlier ad
                    // cannot end the next wait at once.
                    FB_Google_Intertitial.adClosed = false;
                    FB_Google_Intertitial.adShown = false;

                    // Cancelling before the start makes this tick the last one.
                    timer.cancel();
                    Intent i = new Intent(Activity_VideoPreview.this, Activity_second.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();
                }
            }
        }, 0, 3);

    }
}
