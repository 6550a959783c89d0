// Stand-in for a Mi Smart Band 4 or 5 (a device is not rebuilt): the file upload protocol that FaceDetailBand4ViewModel and FaceDetailBand5ViewModel speak, on a SimulatedBand.
package band

import com.bradavo.miband7.bluetoothFrom9.GattUuids
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.zip.CRC32

/**
 * The upload protocol of bands 4 and 5. The app writes on the firmware service's control characteristic, and the band
 * answers each step there with `0x10, step, status` (status 0x01 is success):
 * - file info `0x01, type, size (uint32 LE), CRC32 (uint32 LE)` (after the watch-face header `0x39, ...` on the band
 *   service's fetch characteristic): answered as step 0x01;
 * - `0x03, 0x01`, then the file on the data characteristic, with an ack `0x00` every 100 chunks and after the last one:
 *   once all of the announced size is in, the band checks the CRC32 and answers step 0x03;
 * - `0x04` (done): answered as step 0x04.
 * [refusedStep] makes the band answer that step with status 0x02 instead.
 */
class UploadBand(name: String, address: String, private val refusedStep: Byte? = null) : SimulatedBand(name, address) {
    private val data = ByteArrayOutputStream()
    private var size = -1
    private var crc = 0

    /** The header written on the fetch characteristic. */
    var header: ByteArray? = null
        private set

    /** The file as the band got it, in order. */
    val received: ByteArray get() = data.toByteArray()

    /** Whether the whole file came in with the announced size and CRC32. */
    var verified = false
        private set

    override val services: Map<UUID, List<UUID>> = mapOf(
        GattUuids.serviceBand() to listOf(GattUuids.charFetch()),
        GattUuids.serviceFirmware() to listOf(GattUuids.charControl(), GattUuids.charData()),
    )

    override fun onWrite(characteristic: UUID, value: ByteArray) {
        when (characteristic) {
            GattUuids.charFetch() -> header = value
            GattUuids.charData() -> data.write(value)
            GattUuids.charControl() -> control(value)
        }
    }

    private fun control(value: ByteArray) {
        when (value[0].toInt()) {
            0x01 -> {
                size = uint32(value, 2)
                crc = uint32(value, 6)
                data.reset()
                answer(0x01, true)
            }
            0x00 -> if (data.size() == size) {
                verified = CRC32().apply { update(received) }.value.toInt() == crc
                answer(0x03, verified)
            }
            0x04 -> answer(0x04, true)
        }
    }

    private fun answer(step: Byte, ok: Boolean) {
        notify(GattUuids.charControl(), byteArrayOf(0x10, step, if (ok && step != refusedStep) 0x01 else 0x02))
    }

    private fun uint32(b: ByteArray, at: Int) = (0..3).sumOf { (b[at + it].toInt() and 0xFF) shl (8 * it) }
}
