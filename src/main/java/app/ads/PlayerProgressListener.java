/*
 * Drives the create-video activity's progress bar from ExoPlayer playback state: visible while
 * buffering, invisible in every other state. Only onPlayerStateChanged touches the activity; the
 * other event callbacks do nothing with it.
 */
package app.ads;

import android.view.View;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_Activity_Createvideo;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

// handle showing the preload progress bar
public class PlayerProgressListener implements Player.EventListener{
    // reference to the create video activity
    public final VFlay_Activity_Createvideo activity;

    /**
     * Holds the activity whose progressBar onPlayerStateChanged toggles.
     */
    public PlayerProgressListener(VFlay_Activity_Createvideo activity) {
        // The activity's progressBar must be set before the player reports a state change, since
        // the callback reads it directly.
        this.activity = activity;
    }

    /**
     * playWhenReady is ignored, so the bar follows buffering whether or not the user has paused.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // if playbackState is buffering then show progress bar
        if (playbackState == 2) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }// otherwise hide progress bar
        else {
            // Idle, ready and ended all land here; INVISIBLE rather than GONE keeps the bar's
            // space so the player layout does not jump.
            activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

    @Override
    public void onLoadingChanged(boolean flag) {}

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {}

    @Override
    public void onIsPlayingChanged(boolean flag) {
        // onIsPlayingChanged, onPlaybackSuppressionReasonChanged and onTimelineChanged forward to the
        // interface's default methods; the other callbacks ignore their events.
        Player.EventListener.super.onIsPlayingChanged(flag);
    }

    /**
     * Seeks get no handling here; the bar appears during a seek only if the player reports
     * buffering.
     */
    @Override
    public void onSeekProcessed() {}

    @Override
    public void onPlaybackSuppressionReasonChanged(int value) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(value);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean flag) {}

    @Override
    public void onPositionDiscontinuity(int reason) {}

    /**
     * The older overload carrying a manifest is left empty, while the two-argument form below
     * forwards to the default.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}

    @Override
    public void onPlayerError(ExoPlaybackException error) {}

    @Override
    public void onRepeatModeChanged(int repeatMode) {}

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }
}
