// Stand-in for the native ad SDK's NativeAd: no network; reports clicks on the clickable views it
// is registered on to the listener.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView media, MediaView icon, List<View> clickables) {
        register(view, clickables);
    }

    public void registerViewForInteraction(View view, MediaView icon, List<View> clickables) {
        registerViewForInteraction(view, null, icon, clickables);
    }
}
