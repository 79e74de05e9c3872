// Stand-in for the player's simple cache: nothing is cached.
package g.h.b.a.k1.g0;

import java.io.File;

public class u {
    public u(File dir, s evictor) {
    }
}
