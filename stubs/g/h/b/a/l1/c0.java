// Stand-in for the player's Util: builds the user agent sent with http sources.
package g.h.b.a.l1;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class c0 {
    private c0() {
    }

    public static String p(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
