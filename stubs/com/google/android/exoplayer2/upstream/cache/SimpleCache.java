// Stand-in for the player's SimpleCache: nothing is cached.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public class SimpleCache {
    public SimpleCache(File dir, LeastRecentlyUsedCacheEvictor evictor) {
    }
}
