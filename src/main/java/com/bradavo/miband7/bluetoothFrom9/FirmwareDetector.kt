/*
 * Classifies a byte array by testing signatures in a fixed order, where the first match wins.
 * Resource signatures at offsets 9 or 13 give RES_COMPRESSED. A 16-byte signature at offset 16
 * gives FIRMWARE only with the right device name. After that come the watch-face, font and plain
 * resource headers at offset 0, and anything else is INVALID.
 */
package com.bradavo.miband7.bluetoothFrom9

/**
 * Tells the kind of a file from the magic bytes in its header.
 */
class FirmwareDetector(bytes: ByteArray) : FirmwareHeaderKind(bytes) {
    override fun detectType(bytes: ByteArray): FirmwareType {
        // These offset checks run before the resMagic prefix test at the end, so a buffer matching
        // both is reported as RES_COMPRESSED, never RES.
        if (MagicBytes.matchesAt(bytes, resMagic, 9) || MagicBytes.matchesAt(bytes, resCompressedMagic, 13)) {
            return FirmwareType.RES_COMPRESSED
        }
        // Together with the line above, this accepts resCompressedMagic at offset 9 or at offset
        // 13.
        if (MagicBytes.matchesAt(bytes, resCompressedMagic, 9)) return FirmwareType.RES_COMPRESSED
        if (MagicBytes.matchesAt(bytes, band6Magic, 16)) {
            // With any other device name the result is INVALID at once, and the later checks are
            // never tried.
            return if (matchesDeviceName(bytes, "Mi Smart Band 6")) FirmwareType.FIRMWARE else FirmwareType.INVALID
        }
        if (MagicBytes.startsWith(bytes, watchFaceMagic)) return FirmwareType.WATCHFACE
        // The && short-circuits, so bytes[10] is read only after the prefix matches, and only the
        // values 3 and 6 count as a font.
        if (MagicBytes.startsWith(bytes, fontMagic) && (bytes[10] == 3.toByte() || bytes[10] == 6.toByte())) {
            return FirmwareType.FONT
        }
        return if (MagicBytes.startsWith(bytes, resMagic)) FirmwareType.RES else FirmwareType.INVALID
    }

    companion object {
        private val band6Magic = byteArrayOf(
            49,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            -100,
            -29,
            125,
            92,
            0,
            4,
        )
        private val watchFaceMagic = byteArrayOf(85, 73, 72, 72, 1, 0)
        private val versionNames: MutableMap<Int, String> = HashMap()
    }
}
