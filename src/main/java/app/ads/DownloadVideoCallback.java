package app.ads;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_DownloadVideo;

public class DownloadVideoCallback implements g.e.c{
    // reference to the download activity
    public final Activity_DownloadVideo activity;

    /**
     * Only holds the activity; ButtonEnabler reaches its button through this reference.
     */
    public DownloadVideoCallback(Activity_DownloadVideo activity) {
        this.activity = activity;
    }
}
