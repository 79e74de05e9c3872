// Stand-in for the player's AdaptiveTrackSelection: only its Factory is used; no tracks are selected, so it holds nothing.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class AdaptiveTrackSelection {

    public static class Factory {
        public Factory() {
        }

        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
