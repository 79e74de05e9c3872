// Stand-in for the player's simple cache: holds its folder and evictor (nothing is cached).
package g.h.b.a.k1.g0;

import java.io.File;

public class u {
    public final File dir;
    public final s evictor;

    public u(File dir, s evictor) {
        this.dir = dir;
        this.evictor = evictor;
    }
}
