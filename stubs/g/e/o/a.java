// Stand-in for the downloader's cleanup task: deletes a cancelled request's temp file.
package g.e.o;

import java.io.File;

public class a implements Runnable {
    private final String tempPath;

    public a(int downloadId, String tempPath) {
        this.tempPath = tempPath;
    }

    @Override
    public void run() {
        new File(tempPath).delete();
    }
}
