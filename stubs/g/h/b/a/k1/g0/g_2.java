// Stand-in for the cache data source factory: reads through its upstream factory (nothing is cached).
package g.h.b.a.k1.g0;

import g.h.b.a.k1.k;
import g.h.b.a.k1.q;

public class g_2 implements k {
    private final q upstream;

    public g_2(u cache, q upstream) {
        this.upstream = upstream;
    }

    @Override
    public String a() {
        return upstream.a();
    }
}
