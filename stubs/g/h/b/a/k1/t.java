// Stand-in for the default load error handling policy: a type only.
package g.h.b.a.k1;

public class t {
}
