/*
 * Feature check whose isEnabled unconditionally returns true.
 */
package com.bradavo.miband7.devices.miband6;

public final class FeatureFlags6 {
    public static boolean isEnabled() {
        return true;
    }
}
