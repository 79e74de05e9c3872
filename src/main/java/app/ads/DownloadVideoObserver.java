/*
 * Start-or-resume listener for downloads; its constructor takes the download activity and stores
 * nothing.
 */
package app.ads;

import com.downloader.OnStartOrResumeListener;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_DownloadVideo;

public class DownloadVideoObserver implements OnStartOrResumeListener {

    public DownloadVideoObserver(Activity_DownloadVideo activity) {
    }
}
