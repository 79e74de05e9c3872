// Stand-in for the image loader's request manager: starts a request for a model.
package g.d.a;

import android.content.Context;

public class i_2 {
    public i_2(Context context) {
    }

    // load(model)
    public b a(Object model) {
        b request = new b();
        request.h = model;
        request.j = true;
        return request;
    }

    // as(type): the model is set afterwards by the caller
    public b b(Class<?> type) {
        return new b();
    }
}
