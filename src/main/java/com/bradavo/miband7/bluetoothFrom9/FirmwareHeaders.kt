package com.bradavo.miband7.bluetoothFrom9

/**
 * Headers of band files.
 */
object FirmwareHeaders {
    /** "UIHH", 1, 0: the start of a watch face. */
    val WATCHFACE_HEADER = byteArrayOf(0x55, 0x49, 0x48, 0x48, 1, 0)
}
