// Stand-in for the runnable of PRDownloader's Utils.deleteTempFileAndDatabaseEntryInBackground: deletes a cancelled request's temp file (no database here).
package com.downloader.utils;

import java.io.File;

public class DeleteTempFileAndDatabaseEntryRunnable implements Runnable {
    private final String tempPath;

    public DeleteTempFileAndDatabaseEntryRunnable(int downloadId, String tempPath) {
        this.tempPath = tempPath;
    }

    @Override
    public void run() {
        new File(tempPath).delete();
    }
}
