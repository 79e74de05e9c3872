// Stand-in for the player's internal implementation, ExoPlayerImpl: holds the registered event listeners.
package com.google.android.exoplayer2;

import java.util.concurrent.CopyOnWriteArrayList;

public class ExoPlayerImpl {
    public final CopyOnWriteArrayList<BasePlayer.ListenerHolder> listeners = new CopyOnWriteArrayList<>();
}
