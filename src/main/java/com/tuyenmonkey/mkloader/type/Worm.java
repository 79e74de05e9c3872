package com.tuyenmonkey.mkloader.type;

import android.animation.ValueAnimator;
import android.graphics.Canvas;

import com.tuyenmonkey.mkloader.MKLoader;
import com.tuyenmonkey.mkloader.model.Circle;

// five circles side by side, each bouncing vertically with a staggered delay
public class Worm extends LoaderView {
    /**
     * Slot multipliers: circle i is shifted by transformations[i] slots, so index 2 stays centred.
     */
    public int[] transformations = new int[]{-2, -1, 0, 1, 2};
    public Circle[] circles;
    public float radius;
    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < 5; i++) {
            canvas.save();
            // The shift is one diameter per slot, so the circles touch. With radius = 9 the offsets are
            // -36, -18, 0, 18, 36.
            canvas.translate(radius * 2 * transformations[i], 0);
            canvas.drawCircle(circles[i].center.x, circles[i].center.y, circles[i].radius, circles[i].paint);
            canvas.restore();
        }
    }
    @Override
    public void initializeObjects() {
        circles = new Circle[5];
        // With width = 100 this gives 10 - 1 = 9, which becomes every circle's radius.
        radius = width / 10f - width / 100f;
        for (int i = 0; i < 5; i++) {
            circles[i] = new Circle();
            circles[i].paint.setColor(color);
            circles[i].radius = radius;
            circles[i].center.set(center.x, center.y);
        }
    }

    @Override
    public void setUpAnimation() {
        for (int i = 0; i < 5; i++) {
            ValueAnimator animator = ValueAnimator.ofFloat(
                    center.y,
                    height / 4f,
                    height * 3 / 4f,
                    center.y);
            animator.setDuration(1000);
            // Starts are staggered 120 ms apart. Repeats keep the gap because all five share one
            // duration.
            animator.setStartDelay(i * 120);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            final int index = i;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Only y animates here; the horizontal spread comes from the translate in draw().
                    circles[index].center.set(center.x,(Float) animation.getAnimatedValue());
                    if (invalidateListener!=null)
                        ((MKLoader) invalidateListener).invalidate();
                }
            });
            animator.start();
        }
    }

}
