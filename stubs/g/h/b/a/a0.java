// Stand-in for the player's playback exception.
package g.h.b.a;

public class a0 extends Exception {
    public a0(String message) {
        super(message);
    }
}
