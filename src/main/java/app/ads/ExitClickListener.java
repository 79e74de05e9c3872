/*
 * Click handler that ends the given activity together with every activity below it in the same
 * task, using finishAffinity.
 */
package app.ads;

import android.view.View;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_ActivityThanks;

/** Closes the app. */
public class ExitClickListener implements View.OnClickListener {
    public final VFlay_ActivityThanks activity;

    public ExitClickListener(VFlay_ActivityThanks activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity();
    }
}
