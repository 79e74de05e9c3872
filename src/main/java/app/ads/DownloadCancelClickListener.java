/*
 * Cancels the activity's current download when a view is clicked, then resets the activity's
 * progress display. It works through the downloader's shared DownloadRequestQueue and Core
 * executors, finding the request by the activity's downloadId. A request it finds is marked
 * cancelled and its future is cancelled. A cancel event goes to the main-thread executor,
 * temp-file and database cleanup goes to the background executor, and the request's map entry is
 * removed. The display reset and activity.cancelDownload run whether or not a request was found.
 */
package app.ads;

import android.view.View;

import com.downloader.Status;
import com.downloader.core.Core;
import com.downloader.internal.DownloadRequestQueue;
import com.downloader.request.DeliverCancelEventRunnable;
import com.downloader.request.DownloadRequest;
import com.downloader.utils.DeleteTempFileAndDatabaseEntryRunnable;
import com.downloader.utils.Utils;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_DownloadVideo;

import java.util.concurrent.Future;

public class DownloadCancelClickListener implements View.OnClickListener {
    private final Activity_DownloadVideo activity;

    public DownloadCancelClickListener(Activity_DownloadVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // stopping downloading progress
        activity.downloadInProgress = false;
        // The id is read right after downloadInProgress is cleared, and it is the key for
        // currentRequestMap below.
        int downloadId = activity.downloadId;

        DownloadRequestQueue requestQueue = DownloadRequestQueue.getInstance();
        DownloadRequest request = requestQueue.currentRequestMap.get(downloadId);
        // A null result means no entry exists under this id, for example when the download already
        // ended or was cancelled earlier; then only the display is reset.
        if (request != null) {
            request.status = Status.CANCELLED;
            Future future = request.future;
            if (future != null) {
                // cancel(true) lets the worker thread be interrupted if the download is already
                // running.
                future.cancel(true);
            }
            Core.getInstance().executorSupplier.mainThreadExecutor.execute(new DeliverCancelEventRunnable(request));
            // The temp path and id are taken from the request before its map entry is removed on
            // the last step of this block.
            String tempPath = Utils.getTempPath(request.dirPath, request.fileName);
            int requestId = request.downloadId;
            Core.getInstance().executorSupplier.backgroundExecutor.execute(new DeleteTempFileAndDatabaseEntryRunnable(requestId, tempPath));
            requestQueue.currentRequestMap.remove(Integer.valueOf(request.downloadId));
        }

        // This reset runs for both outcomes of the lookup above, so the screen returns to its
        // starting state even when nothing was cancelled.
        activity.percentText.setText("Downloading");
        activity.downloadProgressBar.animateProgress(0, 0);
        activity.downloadProgressBar.animateProgress(0, activity.progressValue, 0);
        activity.downloadProgressBar.setProgress(0);
        activity.cancelDownload();
    }
}
