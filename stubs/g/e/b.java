// Stand-in for the downloader's OnCancelListener: no callback methods.
package g.e;

public interface b {
}
