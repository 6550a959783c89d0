// Stand-in for Google Mobile Ads' LoadAdError (ad services are not rebuilt): loads never fail here, so none is made.
package com.google.android.gms.ads;

public class LoadAdError {
}
