// Stand-in for the player library's base player: only its listener holder is used.
package g.h.b.a;

public class s {

    // Wraps one event listener in the player's listener list (equal when the listener is the same).
    public static final class a {
        public final p0.a listener;

        public a(p0.a listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof a && ((a) other).listener.equals(listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }
}
