// Stand-in for AppLovin MAX's MaxError (ad services are not rebuilt): why a load or display failed.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
