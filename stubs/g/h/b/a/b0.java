// Stand-in for the player's internal implementation: holds the registered event listeners.
package g.h.b.a;

import java.util.concurrent.CopyOnWriteArrayList;

public class b0 {
    public final CopyOnWriteArrayList<s.a> h = new CopyOnWriteArrayList<>();
}
