// Stand-in for the video player library's Player interface: only its event listener is used.
package g.h.b.a;

import com.google.android.exoplayer2.source.TrackGroupArray;

public interface p0 {

    // Player event listener; J, e and s are optional (their default bodies do nothing via o0).
    interface a {
        void A(TrackGroupArray trackGroups, g.h.b.a.i1.g_2 trackSelections);

        void D(boolean isLoading);

        void F(m0 parameters);

        void c();

        void f(boolean playWhenReady, int playbackState);

        void g(boolean shuffleModeEnabled);

        void h(int reason);

        void n(w0 timeline, Object manifest, int reason);

        void o(a0 error);

        void onRepeatModeChanged(int repeatMode);

        default void J(boolean isPlaying) {
            o0.a(this, isPlaying);
        }

        default void e(int reason) {
            o0.d(this, reason);
        }

        default void s(w0 timeline, int reason) {
            o0.j(this, timeline, reason);
        }
    }
}
