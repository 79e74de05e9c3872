package app.ads;

import android.view.View;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.ExecuteCallback;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_Activity_Createvideo;

public class CreateVideoCallback implements ExecuteCallback {

    public final VFlay_Activity_Createvideo activity;

    /**
     * Stores the activity whose spinner and export layout follow the ffmpeg run.
     */
    public CreateVideoCallback(VFlay_Activity_Createvideo activity) {
        this.activity = activity;
    }

    // 0 means ffmpeg wrote the video; savedRunnable then tells the user and opens the preview
    @Override
    public void apply(long executionId, int returnCode) {
        activity.loader.setVisibility(View.GONE);
        if (returnCode == 0) {
            activity.handler.post(activity.savedRunnable);
        } else {
            activity.exportLayout.setVisibility(View.GONE);
            Toast.makeText(activity, "Video export failed.", Toast.LENGTH_SHORT).show();
        }
    }

}
