// Stand-in for the band 9 device protocol stack (the band itself is not rebuilt): a connect marks
// the device connected at once, and an install reads the file and reports its progress, both as
// the local broadcasts the screens listen for.
package service

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import device.model.DeviceManager
import impl.GBDevice
import java.util.concurrent.CopyOnWriteArrayList

class DeviceProtocolStack private constructor(
    private val context: Context,
    private val device: GBDevice?,
    private val devices: MutableList<GBDevice>,
) : DeviceManager {
    constructor(context: Context) : this(context, null, CopyOnWriteArrayList())

    override fun getSelectedDevices(): List<GBDevice> = devices

    override fun withConfig(pairingConfig: GBDevice?): DeviceManager = DeviceProtocolStack(context, pairingConfig, devices)

    override fun connect() = connect(false)

    override fun connect(firstTime: Boolean) {
        val device = device ?: return
        devices.removeAll { it.address == device.address }
        devices.add(0, device)
        device.isConnected = true
        send(Intent(DEVICE_CHANGED))
    }

    override fun disconnect() {
        device?.isConnected = false
        send(Intent(DEVICE_CHANGED))
    }

    override fun refresh(force: Boolean) {
        if (force) send(Intent(DEVICE_CHANGED))
    }

    /** The stand-in band keeps no data to sync. */
    override fun sync() = Unit

    /** The stand-in band never drops the connection. */
    override fun setAutoReconnect(`val`: Boolean) = Unit

    override fun installApp(uri: Uri) {
        val bytes = try {
            context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            null
        }
        if (bytes == null) {
            Log.e("DeviceProtocolStack", "cannot read $uri")
            return
        }
        var sent = 0
        do {
            sent = minOf(sent + CHUNK, bytes.size)
            val progress = if (bytes.isEmpty()) 100 else sent * 100 / bytes.size
            send(Intent("GB_Set_Progress_Bar").putExtra("progress", progress))
        } while (sent < bytes.size)
    }

    private fun send(intent: Intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    private companion object {
        const val DEVICE_CHANGED = "com.bradavo.miband7.bluetoothFrom9.gbdevice.action.device_changed"
        const val CHUNK = 512
    }
}
