/*
 * Describes a firmware image through FirmwareInfo, and keeps three private byte signatures and an
 * empty version-name map.
 */
package com.bradavo.miband7.bluetoothFrom9

class FirmwareBlob(wholeFirmwareBytes: ByteArray) : FirmwareInfo(wholeFirmwareBytes) {
    companion object {
        private val zipMagic = byteArrayOf(0x50, 0x4B, 0x03, 0x04)
        private val signature = byteArrayOf(0x51, 0x71)
        private val watchFaceMagic = byteArrayOf(0x55, 0x49, 0x48, 0x48)

        private val versionNames: MutableMap<Int, String> = HashMap()
    }
}
