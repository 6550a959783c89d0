/*
 * Feature check whose isEnabled unconditionally returns true.
 */
package com.bradavo.miband7.devices.miband5;

public final class FeatureFlags5 {
    public static boolean isEnabled() {
        return true;
    }
}
