// Stand-in for the spinner library's LoaderView: the size, colour and centre a loader draws with.
package g.l.a.e;

import android.graphics.Canvas;
import android.graphics.PointF;

public abstract class d {
    public int a;       // colour
    public int b;       // width
    public int c;       // height
    public PointF d;    // centre
    public Object e;    // the view to invalidate on each frame

    // draw
    public abstract void a(Canvas canvas);

    // create the shapes
    public abstract void b();

    // start the animation
    public abstract void c();
}
