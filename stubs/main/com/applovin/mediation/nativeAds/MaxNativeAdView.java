// Stand-in for AppLovin MAX's MaxNativeAdView (ad services are not rebuilt): the binder's layout, filled with a plain "Ad" placeholder.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutId, this, true);
    }

    /** The title says "Ad", the body that it is a placeholder, the button "Open". */
    void showPlaceholder() {
        setText(binder.titleId, "Ad");
        setText(binder.bodyId, "Placeholder ad");
        setText(binder.callToActionId, "Open");
    }

    private void setText(int id, String text) {
        TextView view = id == 0 ? null : findViewById(id);
        if (view != null) view.setText(text);
    }
}
