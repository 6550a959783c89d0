/*
 * Same class name as FaceClassNameHolder9A, in its own mutable static field.
 */
package com.bradavo.miband7.devices.miband9;

public final class FaceClassNameHolder9B {
    public static String targetClassName = "com.bradavo.miband7.devices.miband9.o";
}
