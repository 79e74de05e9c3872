// Stand-in for the player's DefaultRenderersFactory: nothing is rendered, so it only takes the context.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
