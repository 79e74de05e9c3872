// Stand-in for androidx GridLayoutManager: a vertical grid of spanCount equal columns for the stand-in RecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
