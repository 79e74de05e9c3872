// Stand-in for the player's DefaultBandwidthMeter: nothing is measured, so it holds nothing.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.exoplayer2.util.Clock;

public class DefaultBandwidthMeter {
    public DefaultBandwidthMeter(Context context, SparseArray<Long> initialBitrates, int slidingWindowMaxWeight, Clock clock,
             boolean resetOnNetworkTypeChange) {
    }
}
