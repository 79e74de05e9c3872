// Stand-in for the player's PlaybackParameters: a type only (listener parameter).
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
