// Stand-in for the downloader's OnPauseListener: no callback methods (this downloader never pauses).
package g.e;

public interface d {
}
