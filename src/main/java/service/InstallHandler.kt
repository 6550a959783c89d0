package service

import android.content.Context
import android.net.Uri
import com.bradavo.miband7.bluetoothFrom9.FirmwareDetector
import com.bradavo.miband7.bluetoothFrom9.FirmwareType
import impl.GBDevice
import java.io.IOException

/**
 * Checks a file before the device service sends it to a device.
 */
class InstallHandler(private val uri: Uri, private val context: Context) {
    /**
     * Throws unless the device is connected and the file is a watch face.
     */
    fun validateInstallation(device: GBDevice) {
        check(device.isConnected) { "$device is not connected" }
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw IOException("cannot read $uri")
        require(FirmwareDetector(bytes).firmwareType == FirmwareType.WATCHFACE) { "$uri is not a watch face" }
    }
}
