// Stand-in for the extractor media source: the Uri to play and the factory used to reach it.
package g.h.b.a.g1;

import android.net.Uri;
import android.os.Handler;

import g.h.b.a.d1.e;
import g.h.b.a.k1.k;
import g.h.b.a.k1.t;

public class p {
    public final Uri uri;
    public final k dataSourceFactory;

    public p(Uri uri, k dataSourceFactory, e extractorsFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    public p(Uri uri, k dataSourceFactory, e extractorsFactory, t loadErrorHandlingPolicy, String customCacheKey,
             int continueLoadingCheckIntervalBytes, Object tag) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
