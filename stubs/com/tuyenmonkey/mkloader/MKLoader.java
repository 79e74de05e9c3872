// Stand-in for the MKLoader spinner view: sizes the bouncing-circles loader Worm, starts it and draws it.
package com.tuyenmonkey.mkloader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.tuyenmonkey.mkloader.type.LoaderView;
import com.tuyenmonkey.mkloader.type.Worm;

public class MKLoader extends View {
    private final LoaderView loader = new Worm();
    private boolean started;

    public MKLoader(Context context) {
        this(context, null);
    }

    public MKLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Loader type and colour from layout attributes are ignored, so white Worm is always used,
        // unlike the library, which reads them.
        loader.color = Color.WHITE;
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
        loader.width = w;
        loader.height = h;
        loader.center = new PointF(w / 2f, h / 2f);
        loader.invalidateListener = this;
        loader.initializeObjects();
        loader.setUpAnimation();
        started = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (started) {
            loader.draw(canvas);
        }
    }
}
