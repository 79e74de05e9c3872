package app.ads;

import android.content.Intent;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_FilterVideo;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_Activity_CategoryList;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.ads.FB_Google_Intertitial;

import app.util.AdViewHelper;
import app.model.CategoryItem;

import java.util.Timer;
import java.util.TimerTask;

// waits for a pending interstitial to finish and then opens
// FilterVideo activity
public class FilterVideoTimerTask extends TimerTask {
    // reference to the category list activity
    public final VFlay_Activity_CategoryList categoryList;
    // reference to the current category object
    public final CategoryItem categoryObject;
    // reference to the timer to cancel once the activity is opened
    public final Timer timer;

    // pass references to necessary objects
    public FilterVideoTimerTask(VFlay_Activity_CategoryList activity, Timer timer, CategoryItem categoryObject) {
        super();
        this.categoryList = activity;
        this.timer = timer;
        // The category is passed on unchanged as the categoryObject extra.
        this.categoryObject = categoryObject;
    }

    @Override
    public void run() {
        // This runs on the Timer's own thread, and both flags are static, so every screen shares
        // this state.
        if (FB_Google_Intertitial.adShown){ // an interstitial is pending

            if (FB_Google_Intertitial.adClosed) { // it is done, so move on

                AdViewHelper.appendAndLog(AdViewHelper.newBuilder(""),FB_Google_Intertitial.adClosed, "j");
                // reset the interstitial state
                FB_Google_Intertitial.adClosed = false;
                // Both flags are reset before launching, so the next flow starts with no
                // interstitial pending.
                FB_Google_Intertitial.adShown = false;
                // cancel the timer
                timer.cancel();
                // call filtervideo intent
                categoryList.startActivity(new Intent(categoryList, Activity_FilterVideo.class).putExtra("categoryObject", categoryObject));
            } else{
                // Still showing: nothing else happens in this run, so a later timer run checks
                // again.
                AdViewHelper.appendAndLog(AdViewHelper.newBuilder(""),FB_Google_Intertitial.adClosed, "j");
            }
        } else { // no interstitial pending



            // Resetting here too clears a finished flag left over without a pending ad.
            FB_Google_Intertitial.adClosed = false;
            FB_Google_Intertitial.adShown = false;
            // cancel the timer
            timer.cancel();
            // call filtervideo intent
            categoryList.startActivity(new Intent(categoryList, Activity_FilterVideo.class).putExtra("categoryObject", categoryObject));


        }
    }
}
