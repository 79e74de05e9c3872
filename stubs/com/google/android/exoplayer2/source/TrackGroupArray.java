// Stand-in for the player's TrackGroupArray: a type only (listener parameter).
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
