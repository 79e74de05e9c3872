// Stand-in for the downloader's request builder: the url and where to save it.
package g.e.n;

public class e {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public e(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
