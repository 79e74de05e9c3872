// Stand-in for the runnable of PRDownloader's DownloadRequest.deliverCancelEvent (main thread): finishes the request as cancelled.
package com.downloader.request;

import com.downloader.Status;

public class DeliverCancelEventRunnable implements Runnable {
    private final DownloadRequest request;

    public DeliverCancelEventRunnable(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.status = Status.CANCELLED;
        com.downloader.internal.DownloadRequestQueue.getInstance().currentRequestMap.remove(request.downloadId);
    }
}
