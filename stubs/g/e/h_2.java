// Stand-in for the downloader's request status.
package g.e;

public enum h_2 {
    RUNNING,
    COMPLETED,
    FAILED,
    CANCELLED
}
