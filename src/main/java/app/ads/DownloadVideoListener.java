/*
 * Turns byte progress into a whole percent, shown as text and animated on the activity's bar from
 * the last stored percent.
 */
package app.ads;

import com.downloader.OnProgressListener;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_DownloadVideo;

public class DownloadVideoListener implements OnProgressListener {
    public final Activity_DownloadVideo activity;

    /**
     * Keeps the activity whose dialog shows the progress.
     */
    public DownloadVideoListener(Activity_DownloadVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        // Unknown or zero totals are skipped to avoid dividing by zero.
        if (totalBytes <= 0) return;
        // Multiplying first keeps precision: 512 of 2048 bytes gives 25.
        int percent = (int) (currentBytes * 100 / totalBytes);
        activity.percentText.setText(percent + "%");
        activity.downloadProgressBar.animateProgress(100, activity.progressValue, percent);
        activity.progressValue = percent;
    }
}
