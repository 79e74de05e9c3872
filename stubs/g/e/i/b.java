// Stand-in for the downloader's executor supplier: `b` runs in the background, `c` on the main thread.
package g.e.i;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b {
    public final ExecutorService b = Executors.newCachedThreadPool();
    public final Executor c = command -> new Handler(Looper.getMainLooper()).post(command);
}
