package app.ads;

import android.view.View;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_VideoPreview;

import g.h.b.a.m0;
import g.h.b.a.o0;
import g.h.b.a.p0;
import g.h.b.a.w0;

/**
 * Player state listener — shows / hides the buffering progress bar.
 */
public class VideoPlayerPlayerListener implements p0.a {
    public final Activity_VideoPreview activity;

    public VideoPlayerPlayerListener(Activity_VideoPreview activity) {
        this.activity = activity;
    }

    /**
     * Only playbackState is read. playWhenReady has no effect on the bar.
     */
    @Override
    public void f(boolean playWhenReady, int playbackState) {
        // Every other state hides the bar, so it shows only while buffering.
        if (playbackState == 2 /* STATE_BUFFERING */) {
            activity.progressBar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the bar's layout space, so surrounding views do not move when it
            // toggles.
            activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    // ── No-op stubs required by p0.a ────────────────────────────────────────
    @Override public void D(boolean isLoading)                              {}
    @Override public void g(boolean playWhenReady)                         {}
    @Override public void A(TrackGroupArray ts, g.h.b.a.i1.g_2 tss)   {}
    @Override public void c()                                              {}
    @Override public void n(w0 t, Object o, int r)         {}
    @Override public void h(int r)                                  {}
    @Override public void o(g.h.b.a.a0 p)       {}
    @Override public void F(m0 p)       {}
    @Override public void onRepeatModeChanged(int r)                   {}

    // ── Forwarded to the shared handlers in o0 ──────────────────────────────
    @Override public void J(boolean flag)       { o0.a(this, flag); }
    @Override public void e(int r)              { o0.d(this, r); }
    @Override public void s(w0 t, int r)        { o0.j(this, t, r); }
}
