/*
 * Click handler for a connectivity prompt. While the device is offline it shows a short toast and
 * leaves the prompt open. Once a connection is found it dismisses the dialog held statically by
 * Activity_second.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_second;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.utils.NetworkUtil;

public class InternetCheckClickListener implements View.OnClickListener {
    public final Activity activity;

    public InternetCheckClickListener(Activity_second _unused, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isConnected(activity)) {
            Toast.makeText(activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
        } else {
            Activity_second.internetDialog.dismiss();
        }
    }
}
