package app.ads;

import android.util.Log;

import com.downloader.OnDownloadListener;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_DownloadVideo;

public class DownloadVideoCallback implements OnDownloadListener{
    // reference to the download activity
    public final Activity_DownloadVideo activity;

    /**
     * Holds the activity; ButtonEnabler reaches its button through this reference.
     */
    public DownloadVideoCallback(Activity_DownloadVideo activity) {
        this.activity = activity;
    }

    // the zip is in the temp directory: unpack it there, which opens the editor
    @Override
    public void onDownloadComplete() {
        activity.unzipVideo(activity.videoFile.getPath(), activity.tempDir.getPath());
    }

    @Override
    public void onError(Exception error) {
        Log.e("Download", "Download failed", error);
        activity.downloadInProgress = false;
        if (activity.downloadDialog != null) activity.downloadDialog.dismiss();
        activity.runOnUiThread(new ButtonEnabler(this));
    }
}
