// Stand-in for AppLovin MAX's MaxNativeAdLoader (ad services are not rebuilt): every load succeeds on the main thread's next turn with a placeholder ad; nothing is fetched.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    private MaxNativeAdListener listener;
    private boolean destroyed;

    public MaxNativeAdLoader(String adUnitId, Context context) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad without a view to show it in. */
    public void loadAd() {
        loadAd(null);
    }

    /** Renders a new placeholder ad into [view], then calls onNativeAdLoaded, unless the loader was destroyed first. */
    public void loadAd(MaxNativeAdView view) {
        MaxAd ad = () -> "stand-in";
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) return;
            if (view != null) render(view, ad);
            listener.onNativeAdLoaded(view, ad);
        });
    }

    /** Shows [ad] in [view]; a click on the view reports onNativeAdClicked. */
    public boolean render(MaxNativeAdView view, MaxAd ad) {
        view.showPlaceholder();
        view.setOnClickListener(v -> {
            if (listener != null) listener.onNativeAdClicked(ad);
        });
        return true;
    }

    /**
     * Does nothing in this stub, unlike AppLovin's loader, which releases the given ad's resources
     * here.
     */
    public void destroy(MaxAd ad) {
    }

    /** Pending loads report nothing after this. */
    public void destroy() {
        destroyed = true;
    }
}
