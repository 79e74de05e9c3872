// Stand-in for the player's Clock; `a` is the default (system) clock.
package g.h.b.a.l1;

public class g_2 {
    public static final g_2 a = new g_2();
}
