// Stand-in for PRDownloader's OnPauseListener: no callback methods (this downloader never pauses).
package com.downloader;

public interface OnPauseListener {
}
