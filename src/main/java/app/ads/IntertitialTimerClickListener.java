/*
 * Click handler that shows an interstitial and then polls the ad's static state flags on a
 * java.util.Timer until it can finish the activity.
 */
package app.ads;

import android.view.View;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_ActivityThanks;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.ads.FB_Google_Intertitial;

import app.util.AdViewHelper;

import java.util.Timer;
import java.util.TimerTask;

/** Shows the interstitial, then polls its state and finishes the activity once it is done. */
public class IntertitialTimerClickListener implements View.OnClickListener {
    public final VFlay_ActivityThanks activity;

    public IntertitialTimerClickListener(VFlay_ActivityThanks activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FB_Google_Intertitial.showInterstitial(activity);
        // The timer is local and final so the task can cancel it. Each click makes a new Timer
        // with its own background thread.
        final Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // If no interstitial is showing, the activity finishes on the first tick
                // without waiting for the ad.
                if (FB_Google_Intertitial.adShown) {
                    // Once the ad reports closed, both flags are reset before finishing so the
                    // next interstitial starts from a clear state, and cancelling stops further
                    // ticks.
                    if (FB_Google_Intertitial.adClosed) {
                        AdViewHelper.appendAndLog(AdViewHelper.newBuilder(""), FB_Google_Intertitial.adClosed, "j");
                        FB_Google_Intertitial.adClosed = false;
                        FB_Google_Intertitial.adShown = false;
                        timer.cancel();
                        activity.finish();
                    } else {
                        AdViewHelper.appendAndLog(AdViewHelper.newBuilder(""), FB_Google_Intertitial.adClosed, "j");
                    }
                } else {
                    FB_Google_Intertitial.adClosed = false;
                    FB_Google_Intertitial.adShown = false;
                    timer.cancel();
                    activity.finish();
                }
            }
        }, 0L, 3L);
    }
}
