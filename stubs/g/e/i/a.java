// Stand-in for the downloader's core: holds the executors.
package g.e.i;

public class a {
    private static final a INSTANCE = new a();

    public final b a = new b();

    public static a a() {
        return INSTANCE;
    }
}
