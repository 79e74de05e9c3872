// Stand-in for the ffmpeg wrapper's entry class: its execution id counter.
package g.c.a;

import java.util.concurrent.atomic.AtomicLong;

public final class c {
    public static final AtomicLong a = new AtomicLong();

    private c() {
    }
}
