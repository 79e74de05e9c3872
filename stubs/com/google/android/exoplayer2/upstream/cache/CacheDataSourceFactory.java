// Stand-in for the player's CacheDataSourceFactory: reads through its upstream factory (nothing is cached).
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class CacheDataSourceFactory implements DataSource.Factory {
    private final DefaultDataSourceFactory upstream;

    public CacheDataSourceFactory(SimpleCache cache, DefaultDataSourceFactory upstream) {
        this.upstream = upstream;
    }

    @Override
    public String getUserAgent() {
        return upstream.getUserAgent();
    }
}
