// Stand-in for the cache data source factory: holds the cache and reads through its upstream factory.
package g.h.b.a.k1.g0;

import g.h.b.a.k1.k;
import g.h.b.a.k1.q;

public class g_2 implements k {
    public final u cache;
    private final q upstream;

    public g_2(u cache, q upstream) {
        this.cache = cache;
        this.upstream = upstream;
    }

    @Override
    public String a() {
        return upstream.a();
    }
}
