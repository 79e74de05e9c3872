// Stand-in for the player's DataSource: only its Factory is used; it gives the user agent used to reach http sources.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
        String getUserAgent();
    }
}
