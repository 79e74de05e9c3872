// Stand-in for the downloader's cancel delivery (main thread): finishes the request as cancelled.
package g.e.n;

import g.e.h_2;

public class d implements Runnable {
    private final a request;

    public d(a request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.q = h_2.CANCELLED;
        g.e.m.b.a().a.remove(request.p);
    }
}
