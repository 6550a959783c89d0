// Stand-in for AppLovin MAX's MaxAd (ad services are not rebuilt): a loaded stand-in ad.
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();
}
