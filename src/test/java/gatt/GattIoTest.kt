/*
 * Checks connectGattIo against Robolectric's shadow Bluetooth GATT. The connection attempt runs in
 * async, and yield lets it reach connectGatt, so a single GATT object exists for the shadow to
 * answer with a service and a connection. A notification on another characteristic is fired first,
 * and waiting on the control characteristic must return only its own bytes. After a disconnection,
 * the same wait must end with an IOException, and withTimeout keeps a hang from lasting more than
 * five seconds.
 */
package gatt

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GattIoTest {
    /**
     * Characteristics are told apart only by the UUID's low bits; 0x10 is the notify property.
     */
    private fun characteristic(n: Int) = BluetoothGattCharacteristic(UUID(0, n.toLong()), 0x10, 0)

    @Test
    fun aNotificationIsReturnedOnlyForItsCharacteristicUntilTheConnectionIsLost() = runBlocking {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF")
        val connecting = async { connectGattIo(device, RuntimeEnvironment.getApplication()) }
        yield()
        val gatt = shadowOf(device).bluetoothGatts.single()
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(UUID(0, 0), 0))
        shadowOf(gatt).notifyConnection(device.address)
        val io = connecting.await()

        val control = characteristic(1)
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, characteristic(2), byteArrayOf(2))
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, control, byteArrayOf(1))
        assertArrayEquals(byteArrayOf(1), io.awaitNotification(control))

        shadowOf(gatt).notifyDisconnection(device.address)
        try {
            withTimeout(5_000) { io.awaitNotification(control) }
            fail("a lost connection ends the wait")
        } catch (expected: IOException) {
        }
    }
}
