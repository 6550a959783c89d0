/*
 * Hands the preference store to a FaceDetailBand7 by writing its preferences field directly.
 */
package com.bradavo.miband7.devices.miband7;

import prefs.PreferenceStore;

public final class FaceDetailBinder7 {
    public static void bindListener(FaceDetailBand7 view, PreferenceStore provider) {
        view.preferences = provider;
    }
}
