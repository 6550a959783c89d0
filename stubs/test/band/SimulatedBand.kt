// Stand-in for a band (a device, not rebuilt): a simulated band behind Robolectric's Bluetooth shadows, bonded and
// connected under the name a detail screen looks for, answering the upload protocol its view model speaks.
package band

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import com.bradavo.miband7.bluetoothFrom9.GattUuids
import java.io.ByteArrayOutputStream
import java.util.UUID
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The band's GATT side: the band service with the watch-face header characteristic, and the firmware service with
 * the control characteristic (writes and notifications) and the data characteristic. A subclass answers the writes
 * to control with [reply]; what comes in on data is kept in [received], in order.
 */
abstract class SimulatedBand(val name: String, address: String) {
    val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
    val received = ByteArrayOutputStream()
    /** What the header characteristic got last (the face's size or 0xFFFFFFFF, and its id). */
    var header: ByteArray? = null
    private val headerChar = characteristic(GattUuids.charFetch())
    private val control = characteristic(GattUuids.charControl()).apply {
        addDescriptor(BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE))
    }
    private val data = characteristic(GattUuids.charData())
    private lateinit var gatt: BluetoothGatt
    private lateinit var app: BluetoothGattCallback

    /** Bonds the band, marks it connected and lets the next GATT connection reach it. */
    fun pair(): SimulatedBand = apply {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(device).setName(name)
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(device))
        shadowOf(context.getSystemService(BluetoothManager::class.java))
            .addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device)
        shadowOf(device).setGattConnectionInterceptor { accept(it) }
    }

    protected abstract fun onControl(value: ByteArray)

    protected open fun onData(value: ByteArray) = received.write(value)

    protected fun reply(vararg value: Int) = app.onCharacteristicChanged(gatt, control, ByteArray(value.size) { value[it].toByte() })

    private fun accept(gatt: BluetoothGatt) {
        this.gatt = gatt
        val shadow = shadowOf(gatt)
        app = shadow.gattCallback
        shadow.addDiscoverableService(service(GattUuids.serviceBand(), headerChar))
        shadow.addDiscoverableService(service(GattUuids.serviceFirmware(), control, data))
        shadow.allowCharacteristicNotification(control)
        shadow.gattCallback = object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
                app.onConnectionStateChange(gatt, status, newState)

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
                app.onDescriptorWrite(gatt, descriptor, status)

            @Suppress("DEPRECATION")
            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                app.onCharacteristicWrite(gatt, characteristic, status)
                val value = characteristic.value.copyOf()
                when (characteristic) {
                    control -> onControl(value)
                    data -> onData(value)
                    headerChar -> header = value
                }
            }
        }
        shadow.notifyConnection(device.address)
    }

    private fun characteristic(uuid: UUID) = BluetoothGattCharacteristic(
        uuid, BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
        BluetoothGattCharacteristic.PERMISSION_WRITE
    )

    private fun service(uuid: UUID, vararg characteristics: BluetoothGattCharacteristic) =
        BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { characteristics.forEach(::addCharacteristic) }

    protected companion object {
        val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        fun uint32(b: ByteArray, at: Int) = (0..3).fold(0) { v, i -> v or ((b[at + i].toInt() and 0xFF) shl (8 * i)) }

        fun crc32(b: ByteArray) = java.util.zip.CRC32().apply { update(b) }.value.toInt()
    }
}
