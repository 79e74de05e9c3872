// Stand-in for the downloader's request: HTTP download to a temp file, renamed when done; callbacks on the main thread.
package g.e.n;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Future;

import com.downloader.Status;

public class a {
    public final String url;
    public final String b_3;
    public final String c;
    public int p;
    public volatile Status q;
    public Future<?> e;
    public com.downloader.OnStartOrResumeListener m;
    public com.downloader.OnPauseListener n;
    public com.downloader.OnCancelListener o;
    public com.downloader.OnProgressListener k;

    public a(e builder) {
        url = builder.url;
        b_3 = builder.dirPath;
        c = builder.fileName;
    }

    // start: returns the download id.
    public int d(com.downloader.OnDownloadListener listener) {
        p = g.e.m.b.a().nextId();
        q = Status.RUNNING;
        g.e.m.b.a().a.put(p, this);
        e = g.e.i.a.a().a.b.submit(() -> download(listener));
        return p;
    }

    private void download(com.downloader.OnDownloadListener listener) {
        File temp = new File(f.i.b.b.Y(b_3, c));
        File file = new File(b_3, c);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("Response code: " + code + " for " + url);
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            long reportedBytes = 0;
            long reportedTime = 0;
            new File(b_3).mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    if (q == Status.CANCELLED) {
                        break;
                    }
                    out.write(buffer, 0, count);
                    done += count;
                    long now = System.currentTimeMillis();
                    if (now - reportedTime >= 100 || (total > 0 && (done - reportedBytes) * 100 >= total)) {
                        reportedTime = now;
                        reportedBytes = done;
                        progress(done, total);
                    }
                }
            }
            if (q == Status.CANCELLED) {
                temp.delete();
                return;
            }
            if (done != reportedBytes) {
                progress(done, total);
            }
            if (!temp.renameTo(file)) {
                throw new IOException("Cannot rename " + temp + " to " + file);
            }
            onMain(() -> {
                if (q == Status.CANCELLED) {
                    file.delete();
                    return;
                }
                q = Status.COMPLETED;
                g.e.m.b.a().a.remove(p);
                listener.onDownloadComplete();
            });
        } catch (Exception error) {
            temp.delete();
            onMain(() -> {
                if (q == Status.CANCELLED) {
                    return;
                }
                q = Status.FAILED;
                g.e.m.b.a().a.remove(p);
                listener.onError(error);
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void progress(long done, long total) {
        onMain(() -> {
            if (q != Status.CANCELLED && k != null) {
                k.onProgress(done, total);
            }
        });
    }

    private void onMain(Runnable runnable) {
        g.e.i.a.a().a.c.execute(runnable);
    }
}
