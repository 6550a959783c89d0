/*
 * Hands the preference store to a FaceDetailBand6 by writing its preferences field directly.
 */
package com.bradavo.miband7.devices.miband6;

import prefs.PreferenceStore;

public final class FaceDetailBinder6 {
    public static void bindListener(FaceDetailBand6 view, PreferenceStore provider) {
        view.preferences = provider;
    }
}
