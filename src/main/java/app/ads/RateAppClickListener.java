/*
 * Click handler that opens the app's own store listing through a market URI, in whatever app
 * handles ACTION_VIEW for it.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_ActivityThanks;

public class RateAppClickListener implements View.OnClickListener {
    public final VFlay_ActivityThanks activity;

    public RateAppClickListener(VFlay_ActivityThanks activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If startActivity throws, for example when no app handles the market scheme, the trace is
        // printed and nothing else happens.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.jalvomex.bits.vflay.vflaymaster.lyrics")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
