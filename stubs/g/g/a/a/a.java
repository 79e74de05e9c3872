// Stand-in for the app-update checker's result listener: says nothing unless a newer version exists.
package g.g.a.a;

import android.widget.Toast;

public class a {
    public final b updater;

    public a(b updater) {
        this.updater = updater;
    }

    public void a(boolean updateAvailable) {
        if (updateAvailable) {
            Toast.makeText(updater.a, "A newer version is available", Toast.LENGTH_LONG).show();
        }
    }
}
