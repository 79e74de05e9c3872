// Stand-in for the app-update checker's entry object: holds the context, the app's logo provider
// and the version check task.
package g.g.a.a;

import android.content.Context;

public class b {
    public Context a;
    public Object b;
    public g_2 c;

    public b(Context context) {
        a = context;
    }
}
