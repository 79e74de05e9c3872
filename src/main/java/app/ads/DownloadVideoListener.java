package app.ads;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_DownloadVideo;

public class DownloadVideoListener implements g.e.e {
    public final Activity_DownloadVideo activity;

    /**
     * Keeps the activity reference; the class adds no behaviour of its own.
     */
    public DownloadVideoListener(Activity_DownloadVideo activity) {
        this.activity = activity;
    }
}
