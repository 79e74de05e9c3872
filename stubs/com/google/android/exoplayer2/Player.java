// Stand-in for the video player library's Player interface: only its EventListener is used.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {

    // Player event listener; J, e and s are optional (their default bodies do nothing via o0).
    interface EventListener {
        void A(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void D(boolean isLoading);

        void F(PlaybackParameters parameters);

        void c();

        void f(boolean playWhenReady, int playbackState);

        void g(boolean shuffleModeEnabled);

        void h(int reason);

        void n(Timeline timeline, Object manifest, int reason);

        void o(ExoPlaybackException error);

        void onRepeatModeChanged(int repeatMode);

        default void J(boolean isPlaying) {
            g.h.b.a.o0.a(this, isPlaying);
        }

        default void e(int reason) {
            g.h.b.a.o0.d(this, reason);
        }

        default void s(Timeline timeline, int reason) {
            g.h.b.a.o0.j(this, timeline, reason);
        }
    }
}
