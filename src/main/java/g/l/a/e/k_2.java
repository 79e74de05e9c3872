package g.l.a.e;

import android.animation.ValueAnimator;
import android.graphics.Canvas;

import com.tuyenmonkey.mkloader.MKLoader;

// five circles side by side, each bouncing vertically with a staggered delay
public class k_2 extends d {
    /**
     * Slot multipliers: circle i is shifted by h[i] slots, so index 2 stays centred.
     */
    public int[] h = new int[]{-2, -1, 0, 1, 2};
    public g.l.a.d.b[] f;
    public float g;
    @Override
    public void a(Canvas canvas) {
        for (int i = 0; i < 5; i++) {
            canvas.save();
            // The shift is one diameter per slot, so the circles touch. With g = 9 the offsets are
            // -36, -18, 0, 18, 36.
            canvas.translate(g * 2 * h[i], 0);
            canvas.drawCircle(f[i].b.x, f[i].b.y, f[i].c, f[i].a);
            canvas.restore();
        }
    }
    @Override
    public void b() {
        f = new g.l.a.d.b[5];
        // With b = 100 this gives 10 - 1 = 9, which becomes every circle's radius.
        g = b / 10f - b / 100f;
        for (int i = 0; i < 5; i++) {
            f[i] = new g.l.a.d.b();
            f[i].a.setColor(a);
            f[i].c = g;
            f[i].b.set(d.x, d.y);
        }
    }

    @Override
    public void c() {
        for (int i = 0; i < 5; i++) {
            ValueAnimator animator = ValueAnimator.ofFloat(
                    d.y,
                    c / 4f,
                    c * 3 / 4f,
                    d.y);
            animator.setDuration(1000);
            // Starts are staggered 120 ms apart. Repeats keep the gap because all five share one
            // duration.
            animator.setStartDelay(i * 120);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            final int index = i;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Only y animates here; the horizontal spread comes from the translate in a().
                    f[index].b.set(d.x,(Float) animation.getAnimatedValue());
                    if (e!=null)
                        ((MKLoader) e).invalidate();
                }
            });
            animator.start();
        }
    }

}
