// Stand-in for the downloader's OnProgressListener (called on the main thread).
package g.e;

public interface e {
    void onProgress(long currentBytes, long totalBytes);
}
