// Stand-in for the player's DataSource.Factory: gives the user agent used to reach http sources.
package g.h.b.a.k1;

public interface k {
    String a();
}
