/*
 * Same class name as FaceClassNameHolder5A, in its own mutable static field.
 */
package com.bradavo.miband7.devices.miband5;

public final class FaceClassNameHolder5B {
    public static String targetClassName = "com.bradavo.miband7.devices.miband5.m";
}
