/*
 * Pause listener for downloads; its constructor takes the download activity and stores nothing.
 */
package app.ads;

import com.downloader.OnPauseListener;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_DownloadVideo;

public class DownloadVideoEventHandler implements OnPauseListener {

    public DownloadVideoEventHandler(Activity_DownloadVideo activity) {
    }
}
