// Stand-in for the spinner library's LoaderView: the size, colour and centre a loader draws with.
package com.tuyenmonkey.mkloader.type;

import android.graphics.Canvas;
import android.graphics.PointF;

public abstract class LoaderView {
    public int color;
    public int width;
    public int height;
    public PointF center;
    public Object invalidateListener;    // the view to invalidate on each frame

    public abstract void draw(Canvas canvas);

    public abstract void initializeObjects();

    public abstract void setUpAnimation();
}
