// Stand-in for PRDownloader's OnStartOrResumeListener: no callback methods.
package com.downloader;

public interface OnStartOrResumeListener {
}
