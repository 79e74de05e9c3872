/*
 * Cancellation listener for downloads; its constructor takes the download activity but keeps no
 * reference.
 */
package app.ads;

import com.downloader.OnCancelListener;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_DownloadVideo;

public class DownloadVideoEmptyCallback implements OnCancelListener {

    public DownloadVideoEmptyCallback(Activity_DownloadVideo activity) {
    }
}
