// Stand-in for the spinner library's Circle: paint, centre and radius.
package g.l.a.d;

import android.graphics.Paint;
import android.graphics.PointF;

public class b {
    public Paint a = new Paint(Paint.ANTI_ALIAS_FLAG);
    public PointF b = new PointF();
    public float c;
}
