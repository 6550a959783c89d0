/*
 * Feature check whose isEnabled unconditionally returns true.
 */
package com.bradavo.miband7.devices.miband7;

public final class FeatureFlags7 {
    public static boolean isEnabled() {
        return true;
    }
}
