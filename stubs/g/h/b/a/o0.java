// Stand-in for the player listener's default-method bodies: the optional events need no handling.
package g.h.b.a;

public final class o0 {
    private o0() {
    }

    public static void a(p0.a listener, boolean isPlaying) {
    }

    public static void d(p0.a listener, int reason) {
    }

    public static void j(p0.a listener, w0 timeline, int reason) {
    }
}
