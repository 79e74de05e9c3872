// Stand-in for the least-recently-used cache evictor: holds its size limit.
package g.h.b.a.k1.g0;

public class s {
    public final long maxBytes;

    public s(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
