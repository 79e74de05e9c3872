// Stand-in for PRDownloader's DownloadRequest: HTTP download to a temp file, renamed when done; callbacks on the main thread.
package com.downloader.request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Future;

import com.downloader.Status;

/**
 * Downloads the url on a background pool into a temp file, renames it into place and reports
 * progress, completion or error on the main thread unless the status has become CANCELLED. Unlike
 * PRDownloader, it cannot pause or resume.
 */
public class DownloadRequest {
    public final String url;
    public final String dirPath;
    public final String fileName;
    public int downloadId;
    public volatile Status status;
    public Future<?> future;
    public com.downloader.OnStartOrResumeListener onStartOrResumeListener;
    public com.downloader.OnPauseListener onPauseListener;
    public com.downloader.OnCancelListener onCancelListener;
    public com.downloader.OnProgressListener onProgressListener;

    public DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    // start: returns the download id.
    public int start(com.downloader.OnDownloadListener listener) {
        downloadId = com.downloader.internal.DownloadRequestQueue.getInstance().nextId();
        status = Status.RUNNING;
        com.downloader.internal.DownloadRequestQueue.getInstance().currentRequestMap.put(downloadId, this);
        future = com.downloader.core.Core.getInstance().executorSupplier.backgroundExecutor.submit(() -> download(listener));
        return downloadId;
    }

    private void download(com.downloader.OnDownloadListener listener) {
        File temp = new File(com.downloader.utils.Utils.getTempPath(dirPath, fileName));
        File file = new File(dirPath, fileName);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("Response code: " + code + " for " + url);
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            long reportedBytes = 0;
            long reportedTime = 0;
            new File(dirPath).mkdirs();
            // The temp file is rewritten from the start and no Range header is sent, so a partial
            // temp file is never resumed, unlike the library.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    if (status == Status.CANCELLED) {
                        break;
                    }
                    out.write(buffer, 0, count);
                    done += count;
                    long now = System.currentTimeMillis();
                    if (now - reportedTime >= 100 || (total > 0 && (done - reportedBytes) * 100 >= total)) {
                        reportedTime = now;
                        reportedBytes = done;
                        progress(done, total);
                    }
                }
            }
            if (status == Status.CANCELLED) {
                temp.delete();
                return;
            }
            if (done != reportedBytes) {
                progress(done, total);
            }
            if (!temp.renameTo(file)) {
                throw new IOException("Cannot rename " + temp + " to " + file);
            }
            onMain(() -> {
                if (status == Status.CANCELLED) {
                    file.delete();
                    return;
                }
                status = Status.COMPLETED;
                com.downloader.internal.DownloadRequestQueue.getInstance().currentRequestMap.remove(downloadId);
                listener.onDownloadComplete();
            });
        } catch (Exception error) {
            temp.delete();
            onMain(() -> {
                if (status == Status.CANCELLED) {
                    return;
                }
                status = Status.FAILED;
                com.downloader.internal.DownloadRequestQueue.getInstance().currentRequestMap.remove(downloadId);
                listener.onError(error);
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void progress(long done, long total) {
        onMain(() -> {
            if (status != Status.CANCELLED && onProgressListener != null) {
                onProgressListener.onProgress(done, total);
            }
        });
    }

    private void onMain(Runnable runnable) {
        com.downloader.core.Core.getInstance().executorSupplier.mainThreadExecutor.execute(runnable);
    }
}
