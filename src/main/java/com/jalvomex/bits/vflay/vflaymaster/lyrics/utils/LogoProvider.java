package com.jalvomex.bits.vflay.vflaymaster.lyrics.utils;

import android.content.Context;

/** The app logo handed to the update checker. */
public class LogoProvider {
    public final Context context;
    public final int drawableRes;

    public LogoProvider(Context context, int drawableRes) {
        this.context = context;
        this.drawableRes = drawableRes;
    }
}
