package com.bradavo.miband7.devices.miband6;

public interface FaceDetailListener6 {
    /**
     * Called with the activity to receive its injected members.
     */
    void injectFaceDetail(FaceDetailBand6 band);
}
