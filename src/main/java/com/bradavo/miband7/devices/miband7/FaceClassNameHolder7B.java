/*
 * Same class name as FaceClassNameHolder7A, in its own mutable static field.
 */
package com.bradavo.miband7.devices.miband7;

public final class FaceClassNameHolder7B {
    public static String targetClassName = "com.bradavo.miband7.devices.miband7.l";
}
