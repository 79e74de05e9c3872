// Stand-in for the image loader's entry point (Glide-like with(Context)).
package g.d.a;

import android.content.Context;

public class e {
    // with(Context)
    public static i_2 e(Context context) {
        return new i_2(context);
    }
}
