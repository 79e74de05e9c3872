// Stand-in for the player's renderers factory: nothing is rendered, so it only takes the context.
package g.h.b.a;

import android.content.Context;

public class z {
    public z(Context context) {
    }
}
