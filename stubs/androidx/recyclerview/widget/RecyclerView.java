// Stand-in for androidx RecyclerView: a LinearLayout that creates and binds one holder per item (no recycling, no scrolling).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private Adapter<?> adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.view = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.mObservable.view = this;
        }
        rebuild();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        setOrientation(layoutManager != null && layoutManager.orientation == LinearLayoutManager.HORIZONTAL ? HORIZONTAL : VERTICAL);
        rebuild();
    }

    // Drops all item views and creates, binds and adds one per adapter position.
    void rebuild() {
        removeAllViews();
        if (adapter != null) {
            fill(adapter);
        }
    }

    private <VH extends ViewHolder> void fill(Adapter<VH> adapter) {
        // With no layout manager the items still show as one column, whereas the library lays out
        // nothing until a manager is set.
        int spans = layoutManager == null ? 1 : Math.max(1, layoutManager.spanCount);
        LinearLayout line = null;
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            // The view type is always 0 here; the library passes getItemViewType(position) and
            // reuses holders of that type.
            VH holder = adapter.onCreateViewHolder(this, 0);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            if (spans == 1) {
                addView(holder.itemView);
                continue;
            }
            // Grids: lines of `spans` equal cells across the scrolling direction.
            if (i % spans == 0) {
                line = new LinearLayout(getContext());
                line.setOrientation(getOrientation() == VERTICAL ? HORIZONTAL : VERTICAL);
                line.setWeightSum(spans);
                addView(line, new LayoutParams(getOrientation() == VERTICAL ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                        getOrientation() == VERTICAL ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT));
            }
            line.addView(holder.itemView, getOrientation() == VERTICAL
                    ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        // The adapter's observer list (notifyDataSetChanged is mObservable.notifyChanged()).
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
    }

    public static class AdapterDataObservable {
        RecyclerView view;

        // The attached list rebuilds and rebinds every item.
        public void notifyChanged() {
            if (view != null) {
                view.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        int orientation = LinearLayoutManager.VERTICAL;
        int spanCount = 1;
    }
}
