package com.bradavo.miband7.devices.miband9;

public interface FaceDetailListener9 {
    /**
     * Called with the activity to receive its injected members.
     */
    void injectFaceDetail(FaceDetailBand9 band);
}
