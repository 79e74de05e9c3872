// Stand-in for the player's PlayerView: a FrameLayout holding its player (draws no video, has no controller).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import g.h.b.a.p0;

public class PlayerView extends FrameLayout {
    private p0 player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(p0 player) {
        this.player = player;
    }

    // hideController: this view shows no controller, so there is nothing to hide.
    public void d() {
    }
}
