// Stand-in for the MKLoader spinner view: sizes the bouncing-circles loader g.l.a.e.k_2, starts it and draws it.
package com.tuyenmonkey.mkloader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import g.l.a.e.d;
import g.l.a.e.k_2;

public class MKLoader extends View {
    private final d loader = new k_2();
    private boolean started;

    public MKLoader(Context context) {
        this(context, null);
    }

    public MKLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        loader.a = Color.WHITE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (100 * density), widthMeasureSpec),
                resolveSize((int) (40 * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shapes and their animation are made once, at the first real size.
        if (started || w == 0 || h == 0) {
            return;
        }
        loader.b = w;
        loader.c = h;
        loader.d = new PointF(w / 2f, h / 2f);
        loader.e = this;
        loader.b();
        loader.c();
        started = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (started) {
            loader.a(canvas);
        }
    }
}
