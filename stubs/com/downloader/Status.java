// Stand-in for PRDownloader's Status: a request's state.
package com.downloader;

public enum Status {
    RUNNING,
    COMPLETED,
    FAILED,
    CANCELLED
}
