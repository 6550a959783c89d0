package com.bradavo.miband7.devices.miband7;

public interface FaceDetailListener7 {
    /**
     * Called with the activity to receive its injected members.
     */
    void injectFaceDetail(FaceDetailBand7 band);
}
