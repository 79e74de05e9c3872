// Stand-in for the player's Clock; `DEFAULT` is the default (system) clock.
package com.google.android.exoplayer2.util;

public class Clock {
    public static final Clock DEFAULT = new Clock();
}
