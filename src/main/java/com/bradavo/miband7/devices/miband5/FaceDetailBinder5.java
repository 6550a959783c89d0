/*
 * Hands the preference store to a FaceDetailBand5 by writing its adsManager field directly.
 */
package com.bradavo.miband7.devices.miband5;

import prefs.PreferenceStore;

public final class FaceDetailBinder5 {
    public static void bindListener(FaceDetailBand5 view, PreferenceStore provider) {
        view.adsManager = provider;
    }
}
