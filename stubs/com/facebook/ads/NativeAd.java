// Stand-in for the native ad SDK's NativeAd: no network; remembers the views it is registered on
// and reports clicks on the clickable ones to the listener.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public MediaView mediaView;
    public MediaView iconView;

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView media, MediaView icon, List<View> clickables) {
        register(view, clickables);
        mediaView = media;
        iconView = icon;
    }

    public void registerViewForInteraction(View view, MediaView icon, List<View> clickables) {
        registerViewForInteraction(view, null, icon, clickables);
    }

    @Override
    public void unregisterView() {
        super.unregisterView();
        mediaView = null;
        iconView = null;
    }
}
