// Stand-in for the downloader's cancel delivery (main thread): finishes the request as cancelled.
package g.e.n;

import com.downloader.Status;

public class d implements Runnable {
    private final a request;

    public d(a request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.q = Status.CANCELLED;
        g.e.m.b.a().a.remove(request.p);
    }
}
