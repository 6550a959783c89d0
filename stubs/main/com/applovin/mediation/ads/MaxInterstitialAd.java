// Stand-in for AppLovin MAX's MaxInterstitialAd (ad services are not rebuilt): loads at once with nothing fetched; showing it displays and hides it straight away.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final MaxAd ad = () -> "stand-in";
    private MaxAdListener listener;
    private boolean ready;

    /**
     * Both arguments are ignored: nothing is requested, so onAdLoadFailed is never called.
     */
    public MaxInterstitialAd(String adUnitId, Context context) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** Ready on the main thread's next turn, then onAdLoaded. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** A ready ad is used up: onAdDisplayed, then onAdHidden at once. */
    public void showAd(Activity activity) {
        if (!ready) return;
        ready = false;
        if (listener != null) {
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
        }
    }
}
