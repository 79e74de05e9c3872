// Stand-in for the default data source factory: keeps the user agent.
package g.h.b.a.k1;

import android.content.Context;

public class q implements k {
    private final String userAgent;

    public q(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public String a() {
        return userAgent;
    }
}
