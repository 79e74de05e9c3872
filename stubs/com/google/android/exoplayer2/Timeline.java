// Stand-in for the player's Timeline: a type only (listener parameter).
package com.google.android.exoplayer2;

public class Timeline {
}
