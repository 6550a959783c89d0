// Stand-in for a Mi Smart Band 4, 5 or 6 (a device is not rebuilt): the file upload protocol that FaceDetailBand4ViewModel, FaceDetailBand5ViewModel and FaceDetailBand6ViewModel speak, on a SimulatedBand.
package band

import com.bradavo.miband7.bluetoothFrom9.GattUuids

/**
 * The upload protocol of bands 4, 5 and 6. The app writes on the firmware service's control characteristic, and the band
 * answers each step there with `0x10, step, status` (status 0x01 is success):
 * - file info `0x01, type, size (uint32 LE), CRC32 (uint32 LE)` (after the watch-face header `0x39, ...` on the band
 *   service's fetch characteristic): answered as step 0x01;
 * - `0x03, 0x01`, then the file on the data characteristic, with an ack `0x00` every 100 chunks and after the last one:
 *   once all of the announced size is in, the band checks the CRC32 and answers step 0x03;
 * - `0x04` (done): answered as step 0x04.
 * [refusedStep] makes the band answer that step with status 0x02 instead.
 */
class UploadBand(name: String, address: String, private val refusedStep: Byte? = null) : FileBand(name, address) {
    override fun control(value: ByteArray) {
        when (value[0].toInt()) {
            0x01 -> {
                size = uint(value, 2, 4)
                crc = uint(value, 6, 4)
                data.reset()
                answer(0x01, true)
            }
            0x00 -> if (data.size() == size) {
                verified = complete()
                answer(0x03, verified)
            }
            0x04 -> answer(0x04, true)
        }
    }

    private fun answer(step: Byte, ok: Boolean) {
        notify(GattUuids.charControl(), byteArrayOf(0x10, step, if (ok && step != refusedStep) 0x01 else 0x02))
    }
}
