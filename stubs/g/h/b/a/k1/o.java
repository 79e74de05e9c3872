// Stand-in for the default bandwidth meter: nothing is measured, so it holds nothing.
package g.h.b.a.k1;

import android.content.Context;
import android.util.SparseArray;

import g.h.b.a.l1.g_2;

public class o {
    public o(Context context, SparseArray<Long> initialBitrates, int slidingWindowMaxWeight, g_2 clock,
             boolean resetOnNetworkTypeChange) {
    }
}
