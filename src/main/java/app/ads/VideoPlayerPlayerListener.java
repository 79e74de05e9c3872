/*
 * Keeps the preview screen's progress bar in step with ExoPlayer's playback state: the bar is
 * visible only while the player buffers and hidden in every other state. It reads the activity's
 * public progressBar, which must be set before the listener receives events. All other callbacks
 * either do nothing or hand off to the interface's default implementations.
 */
package app.ads;

import android.view.View;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_VideoPreview;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Player state listener — shows / hides the buffering progress bar.
 */
public class VideoPlayerPlayerListener implements Player.EventListener {
    public final Activity_VideoPreview activity;

    public VideoPlayerPlayerListener(Activity_VideoPreview activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 2 is the value of Player.STATE_BUFFERING; the idle, ready and ended states all take the
        // else branch.
        if (playbackState == 2 /* STATE_BUFFERING */) {
            activity.progressBar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the bar's layout space, so the video area does not move when
            // buffering starts or stops.
            activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    // ── No-op stubs required by Player.EventListener ────────────────────────
    @Override public void onLoadingChanged(boolean isLoading)                              {}
    @Override public void onShuffleModeEnabledChanged(boolean playWhenReady)                         {}
    @Override public void onTracksChanged(TrackGroupArray ts, TrackSelectionArray tss)   {}
    @Override public void onSeekProcessed()                                              {}
    @Override public void onTimelineChanged(Timeline t, Object o, int r)         {}
    @Override public void onPositionDiscontinuity(int r)                                  {}
    /**
     * Playback errors are not reported to the user here.
     */
    @Override public void onPlayerError(ExoPlaybackException p)       {}
    @Override public void onPlaybackParametersChanged(PlaybackParameters p)       {}
    @Override public void onRepeatModeChanged(int r)                   {}

    // ── Forwarded to Player.EventListener's default methods ─────────────────
    @Override public void onIsPlayingChanged(boolean flag)       { Player.EventListener.super.onIsPlayingChanged(flag); }
    @Override public void onPlaybackSuppressionReasonChanged(int r)              { Player.EventListener.super.onPlaybackSuppressionReasonChanged(r); }
    @Override public void onTimelineChanged(Timeline t, int r)        { Player.EventListener.super.onTimelineChanged(t, r); }
}
