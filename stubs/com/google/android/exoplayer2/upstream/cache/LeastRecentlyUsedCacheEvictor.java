// Stand-in for the player's LeastRecentlyUsedCacheEvictor: nothing is cached, so there is nothing to evict.
package com.google.android.exoplayer2.upstream.cache;

public class LeastRecentlyUsedCacheEvictor {
    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
    }
}
