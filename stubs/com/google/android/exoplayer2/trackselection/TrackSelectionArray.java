// Stand-in for the player's TrackSelectionArray: a type only (listener parameter).
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
