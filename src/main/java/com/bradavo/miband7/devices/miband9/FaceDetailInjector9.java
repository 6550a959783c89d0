/*
 * Hilt activity-component entry point that BaseFaceDetailActivity9 uses to member-inject a
 * FaceDetailBand9.
 */
package com.bradavo.miband7.devices.miband9;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface FaceDetailInjector9 {
    void injectFaceDetail(FaceDetailBand9 band);
}
