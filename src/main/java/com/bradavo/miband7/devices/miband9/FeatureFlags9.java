/*
 * Feature check whose isEnabled unconditionally returns true.
 */
package com.bradavo.miband7.devices.miband9;

public final class FeatureFlags9 {
    public static boolean isEnabled() {
        return true;
    }
}
