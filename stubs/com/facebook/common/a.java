// Stand-in for the player library's factory helper: creates the (non-decoding) player.
package com.facebook.common;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import g.h.b.a.v0;
import g.h.b.a.z;

public final class a {
    private a() {
    }

    public static v0 o(Context context, z renderersFactory, DefaultTrackSelector trackSelector) {
        return new v0();
    }
}
