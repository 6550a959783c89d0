package gatt

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothStatusCodes
import android.content.Context
import android.os.Build
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Connects to the band and returns once its services are discovered.
 */
@SuppressLint("MissingPermission")
suspend fun connectGattIo(device: BluetoothDevice, context: Context): GattIo {
    val io = GattIo()
    val gatt = device.connectGatt(context, false, io, BluetoothDevice.TRANSPORT_LE)
        ?: throw IOException("cannot connect to ${device.address}")
    try {
        io.connected.await()
    } catch (e: Throwable) {
        gatt.close()
        throw e
    }
    return io
}

/**
 * Suspending calls over Android's BluetoothGatt and its callback. Operations run one at a time,
 * each until the band answers it. Notifications are kept per characteristic until they are
 * awaited. A lost connection fails the waiting calls and every later one with an IOException.
 */
@SuppressLint("MissingPermission")
class GattIo internal constructor() : BluetoothGattCallback() {
    internal val connected = CompletableDeferred<Unit>()
    private lateinit var gatt: BluetoothGatt
    private val operations = Mutex()
    @Volatile private var pending: CompletableDeferred<Int>? = null
    @Volatile private var lost: IOException? = null
    private val notifications = ConcurrentHashMap<UUID, Channel<ByteArray>>()

    fun getService(uuid: UUID): BluetoothGattService =
        gatt.getService(uuid) ?: throw IOException("service $uuid not found")

    /** Releases the connection to the band. */
    fun close() = gatt.close()

    suspend fun write(characteristic: BluetoothGattCharacteristic, value: ByteArray) =
        operation("write to ${characteristic.uuid}") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                gatt.writeCharacteristic(characteristic, value, characteristic.writeType) == BluetoothStatusCodes.SUCCESS
            } else {
                @Suppress("DEPRECATION")
                characteristic.value = value
                @Suppress("DEPRECATION")
                gatt.writeCharacteristic(characteristic)
            }
        }

    /** Lets Android hand this characteristic's notifications to this object. */
    fun setCharacteristicNotification(characteristic: BluetoothGattCharacteristic) {
        if (!gatt.setCharacteristicNotification(characteristic, true)) {
            throw IOException("notifications of ${characteristic.uuid} not set")
        }
    }

    /** Lets Android hand the notifications on and asks the band to send them. */
    suspend fun enableNotifications(characteristic: BluetoothGattCharacteristic) {
        setCharacteristicNotification(characteristic)
        writeConfig(characteristic, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
    }

    suspend fun disableNotifications(characteristic: BluetoothGattCharacteristic) {
        gatt.setCharacteristicNotification(characteristic, false)
        writeConfig(characteristic, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)
    }

    /** The oldest notification of this characteristic that was not awaited yet. */
    suspend fun awaitNotification(characteristic: BluetoothGattCharacteristic): ByteArray {
        val channel = notificationsOf(characteristic.uuid)
        lost?.let { channel.close(it) }
        return channel.receive()
    }

    private suspend fun writeConfig(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        val descriptor = characteristic.getDescriptor(CLIENT_CONFIG)
            ?: throw IOException("${characteristic.uuid} has no notification config")
        operation("config of ${characteristic.uuid}") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                gatt.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS
            } else {
                @Suppress("DEPRECATION")
                descriptor.value = value
                @Suppress("DEPRECATION")
                gatt.writeDescriptor(descriptor)
            }
        }
    }

    private suspend fun operation(what: String, start: () -> Boolean) = operations.withLock {
        val done = CompletableDeferred<Int>()
        pending = done
        lost?.let { throw it }
        if (!start()) throw IOException("$what not started")
        val status = done.await()
        if (status != BluetoothGatt.GATT_SUCCESS) throw IOException("$what failed: status $status")
    }

    private fun notificationsOf(uuid: UUID) = notifications.getOrPut(uuid) { Channel(Channel.UNLIMITED) }

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            if (!gatt.discoverServices()) fail(gatt, IOException("service discovery not started"))
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            fail(gatt, IOException("disconnected, status $status"))
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            this.gatt = gatt
            connected.complete(Unit)
        } else {
            fail(gatt, IOException("service discovery failed: status $status"))
        }
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        pending?.complete(status)
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        pending?.complete(status)
    }

    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        notificationsOf(characteristic.uuid).trySend(value.copyOf())
    }

    /** Android before 13 calls only this form. */
    @Deprecated("Android before 13")
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        @Suppress("DEPRECATION")
        onCharacteristicChanged(gatt, characteristic, characteristic.value)
    }

    private fun fail(gatt: BluetoothGatt, e: IOException) {
        lost = e
        connected.completeExceptionally(e)
        pending?.completeExceptionally(e)
        notifications.values.forEach { it.close(e) }
        gatt.close()
    }

    private companion object {
        val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
