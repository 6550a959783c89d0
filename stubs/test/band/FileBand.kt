// Stand-in for a band (a device is not rebuilt): what the file upload protocols of bands 4 to 7 share, on a SimulatedBand.
package band

import com.bradavo.miband7.bluetoothFrom9.GattUuids
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.zip.CRC32

/**
 * A band that takes a file: the watch-face header on the band service's fetch characteristic, the file on the firmware
 * service's data characteristic ([onData] after each write), the protocol's steps on its control characteristic
 * ([control]), answered there.
 */
abstract class FileBand(name: String, address: String) : SimulatedBand(name, address) {
    protected val data = ByteArrayOutputStream()
    protected var size = -1
    protected var crc = 0

    /** The header written on the fetch characteristic. */
    var header: ByteArray? = null
        private set

    /** The file as the band got it, in order. */
    val received: ByteArray get() = data.toByteArray()

    /** Whether the whole file came in with the announced size and checksums. */
    var verified = false
        protected set

    override val services: Map<UUID, List<UUID>> = mapOf(
        GattUuids.serviceBand() to listOf(GattUuids.charFetch()),
        GattUuids.serviceFirmware() to listOf(GattUuids.charControl(), GattUuids.charData()),
    )

    override fun onWrite(characteristic: UUID, value: ByteArray) {
        when (characteristic) {
            GattUuids.charFetch() -> header = value
            GattUuids.charData() -> {
                data.write(value)
                onData()
            }
            GattUuids.charControl() -> control(value)
        }
    }

    protected abstract fun control(value: ByteArray)

    protected open fun onData() {}

    /** Whether all of the announced size came in with the announced CRC32. */
    protected fun complete() = data.size() == size && CRC32().apply { update(received) }.value.toInt() == crc

    /** The unsigned little-endian number of [bytes] bytes at [at]. */
    protected fun uint(b: ByteArray, at: Int, bytes: Int) = (0 until bytes).sumOf { (b[at + it].toInt() and 0xFF) shl (8 * it) }
}
