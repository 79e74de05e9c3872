// Stand-in for RoundedHorizontalProgressBar: a horizontal ProgressBar (max 100) with the two animate-progress calls.
package com.sasank.roundedhorizontalprogress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RoundedHorizontalProgressBar extends ProgressBar {
    private ObjectAnimator animator;

    public RoundedHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs) {
        // The platform horizontal style is used, so no rounded bar is drawn as in the library.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
    }

    // animateProgress(duration, to): from the current progress
    public void animateProgress(int duration, int to) {
        animateProgress(duration, getProgress(), to);
    }

    // animateProgress(duration, from, to)
    public void animateProgress(int duration, int from, int to) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (duration <= 0) {
            setProgress(to);
            return;
        }
        animator = ObjectAnimator.ofInt(this, "progress", from, to);
        animator.setDuration(duration);
        animator.start();
    }
}
