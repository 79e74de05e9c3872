/*
 * Timer task that opens the video player for one item once the shared interstitial flags allow it.
 * Each run reads the static FB_Google_Intertitial.adShown and adClosed flags. With no ad shown,
 * the task clears both flags, cancels the timer and starts Activity_VideoPlayer with the item's
 * path under "videoFilePath". With an ad shown, it does the same only after adClosed becomes true;
 * until then a run only logs and the timer stays active. Clearing the static flags leaves them
 * false for the next interstitial.
 */
package app.ads;

import android.content.Intent;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_MyVideo;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_VideoPlayer;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.ads.FB_Google_Intertitial;

import app.model.MyVideoItem;
import app.util.AdViewHelper;

import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayerRedirectTask extends TimerTask {

    private final Activity_MyVideo activity;
    private final MyVideoItem videoInfo;
    private final Timer timer;

    public VideoPlayerRedirectTask(Activity_MyVideo activity, Timer timer, MyVideoItem videoInfo) {
        this.activity = activity;
        this.timer = timer;
        this.videoInfo = videoInfo;
    }

    @Override
    public void run() {
                // A shown ad delays the redirect until it is closed; otherwise the player opens on
                // this run.
                if (FB_Google_Intertitial.adShown) {
                    if (FB_Google_Intertitial.adClosed) {
                        AdViewHelper.appendAndLog(AdViewHelper.newBuilder(""), FB_Google_Intertitial.adClosed, "j");
                        FB_Google_Intertitial.adClosed = false;
                        FB_Google_Intertitial.adShown = false;
                        // Cancelling the timer stops later runs, so the player is started once;
                        // the current run still finishes the next line.
                        timer.cancel();
                        // This runs on the Timer's own thread, not the main thread, and passes the
                        // item's path as the "videoFilePath" extra.
                        activity.startActivity(new Intent(activity, Activity_VideoPlayer.class).putExtra("videoFilePath", videoInfo.path));
                    } else {
                        // The ad is still open, so nothing is reset and the timer is left running.
                        AdViewHelper.appendAndLog(AdViewHelper.newBuilder(""), FB_Google_Intertitial.adClosed, "j");
                    }
                } else {

                    // Both flags are cleared here too, so later checks start from false even
                    // though no ad was shown.
                    FB_Google_Intertitial.adClosed = false;
                    FB_Google_Intertitial.adShown = false;
                    timer.cancel();
                    activity.startActivity(new Intent(activity, Activity_VideoPlayer.class).putExtra("videoFilePath", videoInfo.path));

                }

    }
}
