// Stand-in for Glide's RequestManager: starts a request for a model.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    public RequestManager(Context context) {
    }

    public RequestBuilder load(Object model) {
        RequestBuilder request = new RequestBuilder();
        request.model = model;
        request.isModelSet = true;
        return request;
    }

    // The model is set afterwards by the caller.
    public RequestBuilder as(Class<?> type) {
        return new RequestBuilder();
    }
}
