package com.bradavo.miband7.bluetoothFrom9

/**
 * A band 7 file: the band takes watch faces, which start with the watch-face header.
 */
class Band7FirmwareInfo(bytes: ByteArray?) : FirmwareInfo(bytes) {
    /**
     * Only watch faces are accepted, so fonts, resources and firmware are INVALID for this band.
     */
    override fun detectType(bytes: ByteArray): FirmwareType =
        if (MagicBytes.startsWith(bytes, FirmwareHeaders.WATCHFACE_HEADER)) FirmwareType.WATCHFACE else FirmwareType.INVALID
}
