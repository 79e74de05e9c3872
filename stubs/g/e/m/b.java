// Stand-in for the downloader's request queue: the running requests by id.
package g.e.m;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class b {
    private static final b INSTANCE = new b();

    public final Map<Integer, g.e.n.a> a = new ConcurrentHashMap<>();
    private final AtomicInteger lastId = new AtomicInteger();

    public static b a() {
        return INSTANCE;
    }

    public int nextId() {
        return lastId.incrementAndGet();
    }
}
