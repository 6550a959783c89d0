/*
 * Loads a file through AbstractFileLoader, and in parse wraps its bytes in Band5FirmwareInfo. It
 * throws IllegalArgumentException when isValidFirmware is false. getFirmwareInfo returns whatever
 * parse last stored.
 */
package com.bradavo.miband7.bluetoothFrom9

import android.content.Context
import android.net.Uri
import java.io.IOException

class FileLoader @Throws(IOException::class) constructor(uri: Uri, context: Context) : AbstractFileLoader(uri, context) {
    override fun parse(wholeFirmwareBytes: ByteArray) {
        firmwareInfo = Band5FirmwareInfo(wholeFirmwareBytes)
        if (!firmwareInfo.isValidFirmware) {
            throw IllegalArgumentException("Not a Mi Band 5 firmware")
        }
    }

    fun getFirmwareInfo(): FirmwareInfo = firmwareInfo
}
