// Stand-in for the player's Timeline: a type only (listener parameter).
package g.h.b.a;

public class w0 {
}
