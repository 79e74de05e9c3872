// Stand-in for the video player library's Player interface: only its EventListener is used.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {

    // Player event listener; onIsPlayingChanged, onPlaybackSuppressionReasonChanged and the
    // two-argument onTimelineChanged are optional (their default bodies do nothing).
    interface EventListener {
        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onLoadingChanged(boolean isLoading);

        void onPlaybackParametersChanged(PlaybackParameters parameters);

        void onSeekProcessed();

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);

        void onPositionDiscontinuity(int reason);

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onPlayerError(ExoPlaybackException error);

        void onRepeatModeChanged(int repeatMode);

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlaybackSuppressionReasonChanged(int reason) {
        }

        default void onTimelineChanged(Timeline timeline, int reason) {
        }
    }
}
