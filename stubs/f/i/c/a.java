// Stand-in for the obfuscated ContextCompat: the permission check through the platform's own.
package f.i.c;

import android.content.Context;
import android.os.Process;

public class a {
    // checkSelfPermission
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
