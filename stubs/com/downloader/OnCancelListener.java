// Stand-in for PRDownloader's OnCancelListener: no callback methods.
package com.downloader;

public interface OnCancelListener {
}
