// Stand-in for androidx SwipeRefreshLayout: a FrameLayout that turns a downward pull into a refresh (state only, no spinner).
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Turns a downward pull on its first child, when that child is at its top, into a refresh: the
 * touch handlers note where the gesture starts, and release() fires the listener once the finger
 * lifts more than 64dp lower. Unlike the library, setRefreshing only stores the flag and no
 * spinner is drawn.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshing;
    private int[] colors = new int[0];
    private float startY;
    private boolean dragging;
    private final int touchSlop;
    private final float pullDistance;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setColorSchemeResources(int... colorResIds) {
        int[] resolved = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            resolved[i] = getContext().getColor(colorResIds[i]);
        }
        colors = resolved;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private boolean canPull() {
        if (!isEnabled() || refreshing) {
            return false;
        }
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child == null || !child.canScrollVertically(-1);
    }

    // Ends a gesture: a pull longer than pullDistance starts a refresh.
    private void release(float y) {
        dragging = false;
        if (y - startY > pullDistance) {
            refreshing = true;
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = ev.getY() - startY > touchSlop;
                break;
            case MotionEvent.ACTION_UP:
                // A child took the whole gesture without a move: decide here.
                release(ev.getY());
                return refreshing;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                release(ev.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return true;
    }
}
