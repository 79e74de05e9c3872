// Stand-in for the player's default track selector: no tracks are selected, so it holds nothing.
package com.google.android.exoplayer2.trackselection;

import g.h.b.a.i1.a.d;

public class DefaultTrackSelector {
    public DefaultTrackSelector(d trackSelectionFactory) {
    }
}
