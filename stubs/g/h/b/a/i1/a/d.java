// Stand-in for the adaptive track selection factory: no tracks are selected, so it holds nothing.
package g.h.b.a.i1.a;

import g.h.b.a.k1.o;

public class d {
    public d() {
    }

    public d(o bandwidthMeter) {
    }
}
