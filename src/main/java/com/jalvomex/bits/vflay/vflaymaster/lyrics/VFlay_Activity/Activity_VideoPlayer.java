/*
 * Screen that loops one saved video file in a player view and, only when the device is online in
 * onCreate, requests a native ad whose listener fills the ad container. The lifecycle methods
 * share the player field: onStart creates it and prepares it for the path extra, onPause and
 * onResume only toggle playWhenReady, and onStop releases it. Android always calls onStart before
 * onResume and onPause before onStop, so every toggle reaches a live player. Each return from the
 * background builds a new player for the same path.
 */
package com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.utils.NetworkUtil;

import app.ads.PlayerAdListener;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/**
 * Plays a saved video (the videoFilePath extra) on repeat, with a banner ad below it. Like
 * Activity_VideoPreview, the player is built in onStart and released in onStop.
 */
public class Activity_VideoPlayer extends AppCompatActivity {
    /**
     * Assigned only in the connected branch of onCreate, so it stays null when the device starts
     * offline.
     */
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdContainer;
    public SimpleExoPlayer player;
    public PlayerView playerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        playerView = findViewById(R.id.exo_player_video_detail);

        // PlayerAdListener fills native_ad_containerbanner once the ad loads.
        if (NetworkUtil.isConnected(this)) {
            nativeAd = new NativeAd(this, getString(R.string.Fb_Native));
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new PlayerAdListener(this)).build());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The path is read again on every start, so the same file plays after each return from
        // stop.
        String path = getIntent().getStringExtra("videoFilePath");
        // A new player each time, paired with the release in onStop. The adaptive track selector
        // picks tracks for the default renderers.
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultRenderersFactory(this), new DefaultTrackSelector(new AdaptiveTrackSelection.Factory()));
        playerView.setPlayer(player);
        // The default data source factory reads file, content and http URIs alike, so the extra
        // may be any of these.
        player.prepare(new ExtractorMediaSource(Uri.parse(path), new DefaultDataSourceFactory(this, Util.getUserAgent(this, "MyJalvoMexApplication")), new DefaultExtractorsFactory(), null, null));
        player.setPlayWhenReady(true);
        // 2 repeats the whole video.
        player.setRepeatMode(2);
        // Playback starts with the controls out of view.
        playerView.hideController();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only playWhenReady changes, so position and buffer are kept for onResume.
        player.setPlayWhenReady(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        player.setPlayWhenReady(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The field keeps the released instance until the next onStart replaces it.
        player.release();
    }
}
