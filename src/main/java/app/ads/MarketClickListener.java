/*
 * Click handler that sends the user to this app's store listing through a market: URI, started
 * from the thanks activity.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_ActivityThanks;

// opens the app's page in the market
public class MarketClickListener implements View.OnClickListener{
    // reference to the thanks activity
    public final VFlay_ActivityThanks activity;

    public MarketClickListener(VFlay_ActivityThanks activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no app to handle market: links startActivity throws; the trace is printed and
        // nothing opens.
        try {
            // open market
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"com.jalvomex.bits.vflay.vflaymaster.lyrics")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
