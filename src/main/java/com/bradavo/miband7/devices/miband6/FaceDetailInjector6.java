/*
 * Hilt activity-component entry point that BaseFaceDetailActivity6 uses to member-inject a
 * FaceDetailBand6.
 */
package com.bradavo.miband7.devices.miband6;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface FaceDetailInjector6 {
    void injectFaceDetail(FaceDetailBand6 band);
}
