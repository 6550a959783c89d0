package com.bradavo.miband7.devices.miband5;

public interface FaceDetailListener5 {
    /**
     * Called with the activity to receive its injected members.
     */
    void injectFaceDetail(FaceDetailBand5 band);
}
