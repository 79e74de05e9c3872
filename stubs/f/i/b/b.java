// Stand-in for the downloader's temp-path helper.
package f.i.b;

import java.io.File;

public final class b {
    private b() {
    }

    public static String Y(String dirPath, String fileName) {
        return dirPath + File.separator + fileName + ".temp";
    }
}
