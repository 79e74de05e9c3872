// Stand-in for the downloader's OnDownloadListener (called on the main thread).
package g.e;

public interface c {
    void onDownloadComplete();

    void onError(Exception error);
}
