// Stand-in for the native ad SDK's NativeAdBase: no network; a load always succeeds with the
// stand-in's own texts and reaches the listener's onAdLoaded on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * With no network, loadAd always succeeds by posting onAdLoaded to the main thread, and the
 * getters give fixed texts. Unlike the SDK, onError, onLoggingImpression and onMediaDownloaded are
 * never called. Registered clickable views report clicks to the current listener until
 * unregisterView or destroy clears them.
 */
public class NativeAdBase implements Ad {
    public NativeAdListener listener;
    public final List<View> clickableViews = new ArrayList<>();

    public NativeAdBase(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        final NativeAdListener target = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onAdLoaded(this);
            }
        });
    }

    /**
     * Makes each clickable view report a click to the listener.
     */
    void register(View view, List<View> clickables) {
        unregisterView();
        clickableViews.addAll(clickables);
        for (View clickable : clickables) {
            clickable.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
        }
    }

    public void unregisterView() {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(null);
        }
        clickableViews.clear();
    }

    /** Releases the ad: its views stop reporting clicks and its listener is dropped. */
    public void destroy() {
        unregisterView();
        listener = null;
    }

    public String getAdvertiserName() {
        return "Sample Advertiser";
    }

    public String getAdBodyText() {
        return "Ad from the stand-in network";
    }

    public String getAdSocialContext() {
        return "Sponsored content";
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public boolean hasCallToAction() {
        return getAdCallToAction() != null;
    }

    public static class NativeLoadAdConfig {
        public final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder {
        private NativeAdListener listener;

        public LoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
