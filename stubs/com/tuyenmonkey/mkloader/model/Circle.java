// Stand-in for the spinner library's Circle: paint, centre and radius.
package com.tuyenmonkey.mkloader.model;

import android.graphics.Paint;
import android.graphics.PointF;

public class Circle {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public PointF center = new PointF();
    public float radius;
}
