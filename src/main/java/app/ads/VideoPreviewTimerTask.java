package app.ads;

import android.content.Intent;

import com.google.gson.Gson;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_VideoPreview;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_Activity_Createvideo;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.ads.FB_Google_Intertitial;

import app.util.AdViewHelper;

import java.util.Timer;
import java.util.TimerTask;

// waits for a pending interstitial to finish and then opens
// VideoPreview activity
public class VideoPreviewTimerTask extends TimerTask {
    // reference to the create video activity
    public final VFlay_Activity_Createvideo activity;
    // reference to the timer to cancel once the activity is opened
    public final Timer timer;

    // pass references to necessary objects
    public VideoPreviewTimerTask(VFlay_Activity_Createvideo activity, Timer timer) {
        super();
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        // This runs on the Timer thread, and the flags are static, shared by every screen using
        // the interstitial.
        if (FB_Google_Intertitial.adShown){ // an interstitial is pending

            if (FB_Google_Intertitial.adClosed) { // it is done, so move on

                AdViewHelper.appendAndLog(AdViewHelper.newBuilder(""),FB_Google_Intertitial.adClosed, "j");
                // reset the interstitial state
                FB_Google_Intertitial.adClosed = false;
                // Resetting both flags before launch leaves no pending interstitial for the next
                // flow.
                FB_Google_Intertitial.adShown = false;
                // cancel the timer
                timer.cancel();
                // call videopreview intent
                Intent intent = new Intent(activity,Activity_VideoPreview.class);
                // Extras are read from the activity at launch, not when the task was created.
                intent.putExtra("filePath", activity.outputFilePath);
                intent.putExtra("fileName", activity.fileName);
                intent.putExtra("video_object", new Gson().toJson(activity.videoObject));
                activity.startActivity(intent);
            } else{
                // Still showing: this run does nothing more, so a later run checks again.
                AdViewHelper.appendAndLog(AdViewHelper.newBuilder(""),FB_Google_Intertitial.adClosed, "j");
            }
        } else { // no interstitial pending



            // This also clears a finished flag left over without a pending ad.
            FB_Google_Intertitial.adClosed = false;
            FB_Google_Intertitial.adShown = false;
            // cancel the timer
            timer.cancel();
            // call videopreview intent
            Intent intent = new Intent(activity,Activity_VideoPreview.class);
            // Same extras as the branch above; keep both in step when adding keys.
            intent.putExtra("filePath", activity.outputFilePath);
            intent.putExtra("fileName", activity.fileName);
            intent.putExtra("video_object", new Gson().toJson(activity.videoObject));
            activity.startActivity(intent);


        }
    }
}
