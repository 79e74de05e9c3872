// Stand-in for the downloader's OnStartOrResumeListener: no callback methods.
package g.e;

public interface f_2 {
}
