// Stand-in for Google Mobile Ads' NativeAd (ad services are not rebuilt): a native ad holds nothing to release.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();
}
