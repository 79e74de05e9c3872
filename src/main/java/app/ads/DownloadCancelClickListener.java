package app.ads;

import android.view.View;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_DownloadVideo;

import java.util.concurrent.Future;

/**
 * Stops the activity's current download and returns its progress display to the idle state.
 */
public class DownloadCancelClickListener implements View.OnClickListener {
    private final Activity_DownloadVideo activity;

    public DownloadCancelClickListener(Activity_DownloadVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // stopping downloading progress
        activity.downloadInProgress = false;
        // The flag is cleared before the lookup, so the download counts as stopped even when no
        // request matches this id.
        int downloadId = activity.downloadId;

        g.e.m.b requestQueue = g.e.m.b.a();
        g.e.n.a request = requestQueue.a.get(downloadId);
        // With no request for this id, only the progress UI is reset below.
        if (request != null) {
            request.q = com.downloader.Status.CANCELLED;
            Future future = request.e;
            if (future != null) {
                future.cancel(true);
            }
            ((g.e.i.b) g.e.i.a.a().a).c.execute(new g.e.n.d(request));
            String tempPath = f.i.b.b.Y(request.b_3, request.c);
            int requestId = request.p;
            ((g.e.i.b) g.e.i.a.a().a).b.execute(new g.e.o.a(requestId, tempPath));
            requestQueue.a.remove(Integer.valueOf(request.p));
        }

        // The progress bar is zeroed before cancelDownload() runs.
        activity.percentText.setText("Downloading");
        activity.downloadProgressBar.animateProgress(0, 0);
        activity.downloadProgressBar.animateProgress(0, activity.progressValue, 0);
        activity.downloadProgressBar.setProgress(0);
        activity.cancelDownload();
    }
}
