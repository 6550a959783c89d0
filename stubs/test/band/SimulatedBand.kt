// Stand-in for a band (a device is not rebuilt): a simulated band behind Robolectric's Bluetooth shadows, for the band screens' tests.
package band

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import java.util.UUID
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A band behind Robolectric's Bluetooth shadows. API:
 * - [bond]: the device gets [name], is listed among the adapter's bonded devices and BluetoothManager's GATT-connected
 *   devices, and each `connectGatt` on it connects at once to a BluetoothGatt that offers the band's [services].
 * - A band's protocol is a subclass: it names its [services] (service UUID to characteristic UUIDs) and answers each
 *   characteristic write in [onWrite], with [notify] for a notification to the app. [onWrite] runs after the app's
 *   callback has seen the write complete, on the writing thread.
 * - [closed]: whether the app closed its last connection to the band.
 */
abstract class SimulatedBand(val name: String, address: String) {
    val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
    private lateinit var gatt: BluetoothGatt
    private lateinit var app: BluetoothGattCallback

    protected abstract val services: Map<UUID, List<UUID>>

    protected abstract fun onWrite(characteristic: UUID, value: ByteArray)

    val closed: Boolean get() = shadowOf(gatt).isClosed

    fun bond() {
        val adapter = shadowOf(BluetoothAdapter.getDefaultAdapter())
        shadowOf(device).setName(name)
        adapter.setBondedDevices(BluetoothAdapter.getDefaultAdapter().bondedDevices + device)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java))
            .addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device)
        shadowOf(device).setGattConnectionInterceptor { gatt -> connect(gatt) }
    }

    protected fun notify(characteristic: UUID, value: ByteArray) {
        val target = gatt.services.firstNotNullOf { it.getCharacteristic(characteristic) }
        app.onCharacteristicChanged(gatt, target, value)
    }

    private fun connect(gatt: BluetoothGatt) {
        this.gatt = gatt
        val shadow = shadowOf(gatt)
        app = shadow.gattCallback
        for ((service, characteristics) in services) {
            shadow.addDiscoverableService(BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                for (uuid in characteristics) addCharacteristic(characteristic(uuid).also { shadow.allowCharacteristicNotification(it) })
            })
        }
        // Only the four callbacks Relay overrides reach the app's callback; any other, such as an
        // MTU change or a read, stops at BluetoothGattCallback's empty default.
        shadow.setGattCallback(Relay())
        shadow.notifyConnection(device.address)
    }

    private fun characteristic(uuid: UUID) = BluetoothGattCharacteristic(
        uuid,
        BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE or
            BluetoothGattCharacteristic.PROPERTY_NOTIFY,
        BluetoothGattCharacteristic.PERMISSION_WRITE,
    ).apply { addDescriptor(BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE)) }

    /** Hands the shadow's callbacks on to the app's callback, and each completed write to the band. */
    private inner class Relay : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
            app.onConnectionStateChange(gatt, status, newState)

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
            app.onDescriptorWrite(gatt, descriptor, status)

        @Suppress("DEPRECATION")
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val value = characteristic.value.copyOf()
            app.onCharacteristicWrite(gatt, characteristic, status)
            onWrite(characteristic.uuid, value)
        }
    }

    private companion object {
        val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
