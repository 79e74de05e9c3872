// Stand-in for the default extractors factory: nothing is extracted, so it holds nothing.
package g.h.b.a.d1;

public class e {
}
