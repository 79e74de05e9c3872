// Stand-in for the least-recently-used cache evictor: nothing is cached, so there is nothing to evict.
package g.h.b.a.k1.g0;

public class s {
    public s(long maxBytes) {
    }
}
