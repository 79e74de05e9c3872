// Stand-in for the app-update checker's version check task: an app-store stand-in that lists the
// installed version, so it always finds no newer version; the result reaches the listener on the
// main thread.
package g.g.a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public class g_2 {
    private final Context context;
    private final a listener;

    public g_2(Context context, boolean flag, g.g.a.a.h.b store, Object source, a listener) {
        this.context = context;
        this.listener = listener;
    }

    public void execute() {
        String installed = installedVersion();
        boolean updateAvailable = !Objects.equals(installed, storeVersion(installed));
        new Handler(Looper.getMainLooper()).post(() -> listener.a(updateAvailable));
    }

    private String installedVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // The stand-in store always lists the version that is installed.
    private String storeVersion(String installed) {
        return installed;
    }
}
