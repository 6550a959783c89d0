/*
 * Hands the preference store to a FaceDetailBand9 by writing its preferences field directly.
 */
package com.bradavo.miband7.devices.miband9;

import prefs.PreferenceStore;

public final class FaceDetailBinder9 {
    public static void bindListener(FaceDetailBand9 view, PreferenceStore provider) {
        view.preferences = provider;
    }
}
