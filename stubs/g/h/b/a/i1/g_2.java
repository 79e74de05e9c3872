// Stand-in for the player's TrackSelectionArray: a type only (listener parameter).
package g.h.b.a.i1;

public class g_2 {
}
