// Stand-in for the player's PlaybackParameters: a type only (listener parameter).
package g.h.b.a;

public class m0 {
}
