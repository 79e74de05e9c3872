package app.ads;

import android.view.View;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_Activity_Createvideo;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.PlaybackParameters;
import g.h.b.a.o0;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

// handle showing the preload progress bar
public class PlayerProgressListener implements Player.EventListener{
    // reference to the create video activity
    public final VFlay_Activity_Createvideo activity;

    /**
     * Holds the activity whose progressBar f toggles.
     */
    public PlayerProgressListener(VFlay_Activity_Createvideo activity) {
        this.activity = activity;
    }

    /**
     * Only state 2 shows the bar; every other state hides it. INVISIBLE keeps the bar's layout
     * space.
     */
    @Override
    public void f(boolean playWhenReady, int playbackState) {
        // if playbackState is buffering then show progress bar
        if (playbackState == 2) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }// otherwise hide progress bar
        else {
            activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void A(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

    @Override
    public void D(boolean flag) {}

    @Override
    public void F(PlaybackParameters parameters) {}

    @Override
    public void J(boolean flag) {
        // J, e and s forward to o0; the other callbacks ignore their events.
        o0.a(this, flag);
    }

    @Override
    public void c() {}

    @Override
    public void e(int value) {
        o0.d(this, value);
    }

    @Override
    public void g(boolean flag) {}

    @Override
    public void h(int reason) {}

    @Override
    public void n(Timeline timeline, Object manifest, int reason) {}

    @Override
    public void o(ExoPlaybackException error) {}

    @Override
    public void onRepeatModeChanged(int repeatMode) {}

    @Override
    public void s(Timeline timeline, int reason) {
        o0.j(this, timeline, reason);
    }
}
