/*
 * Hilt activity-component entry point that BaseFaceDetailActivity7 uses to member-inject a
 * FaceDetailBand7.
 */
package com.bradavo.miband7.devices.miband7;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface FaceDetailInjector7 {
    void injectFaceDetail(FaceDetailBand7 band);
}
