/*
 * Holds one fully qualified class name in a public, mutable static field.
 */
package com.bradavo.miband7.devices.miband6;

public final class FaceClassNameHolder6A {
    public static String targetClassName = "com.bradavo.miband7.devices.miband6.l";
}
