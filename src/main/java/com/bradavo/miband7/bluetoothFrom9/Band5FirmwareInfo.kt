/*
 * Describes a firmware image from its whole byte content through the FirmwareInfo base class. A
 * companion keeps private reference data: a 16-byte header signature, a 6-byte watch-face header
 * and a table from checksum to version name. The table is filled once, when the companion is first
 * initialized.
 */
package com.bradavo.miband7.bluetoothFrom9

class Band5FirmwareInfo(wholeFirmwareBytes: ByteArray) : FirmwareInfo(wholeFirmwareBytes) {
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

        // Maps a checksum to the firmware version it identifies.
        private val versionNames: MutableMap<Int, String> = HashMap()

        init {
            versionNames[29062] = "1.0.0.76"
            versionNames[26302] = "1.0.1.16"
            versionNames[26666] = "1.0.1.32"
            versionNames[54599] = "1.0.2.08"
            versionNames[8009] = "1.0.0.76"
            versionNames[47040] = "1.0.1.16"
            versionNames[49094] = "1.0.1.32"
            versionNames[18506] = "1.0.2.08"
            versionNames[31978] = "1"
        }
    }
}
