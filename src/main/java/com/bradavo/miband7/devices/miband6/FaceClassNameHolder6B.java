/*
 * Same class name as FaceClassNameHolder6A, in its own mutable static field.
 */
package com.bradavo.miband7.devices.miband6;

public final class FaceClassNameHolder6B {
    public static String targetClassName = "com.bradavo.miband7.devices.miband6.l";
}
