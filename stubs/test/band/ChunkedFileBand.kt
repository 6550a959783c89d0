// Stand-in for a Xiaomi Smart Band 7 (a device is not rebuilt): the chunked file upload protocol that FaceDetailBand7ViewModel speaks, on a SimulatedBand.
package band

import com.bradavo.miband7.bluetoothFrom9.GattUuids

/**
 * The upload protocol of band 7. The app writes on the firmware service's control characteristic, and the band
 * answers there with `0x10, step, status` (status 0x01 is success):
 * - `0xD0` (request parameters): answered with the chunk length (uint16 LE at bytes 4 and 5);
 * - file info `0xD2, type, size (uint32 LE), CRC32 (uint32 LE), chunk length, ...` (after the watch-face header on the
 *   band service's fetch characteristic), and `0xD3, 0x01` (start): each answered as its step;
 * - the file on the data characteristic: after each chunk, and once all of the announced size is in, the band asks for
 *   the next offset with `0x10, 0xD4, offset (uint32 LE)`;
 * - `0xD5` (transfer complete): the band asks for the checksum (`0x10, 0x03, 0x01`); `0x04, CRC16 (uint16 LE)`: the
 *   band checks the CRC16 (CCITT-FALSE) and the CRC32 and answers step 0xD5;
 * - `0xD6` (finalize): answered as step 0xD6.
 */
class ChunkedFileBand(name: String, address: String, private val chunkLength: Int = 500) : FileBand(name, address) {
    override fun onData() {
        if (data.size() == size || data.size() % chunkLength == 0) answer(0xD4, *le(data.size(), 4))
    }

    override fun control(value: ByteArray) {
        when (value[0].toInt() and 0xFF) {
            0xD0 -> answer(0xD0, 0x01, 0, *le(chunkLength, 2))
            0xD2 -> {
                size = uint(value, 2, 4)
                crc = uint(value, 6, 4)
                data.reset()
                answer(0xD2, 0x01)
            }
            0xD3 -> answer(0xD3, 0x01)
            0xD5 -> answer(0x03, 0x01)
            0x04 -> {
                verified = complete() && crc16(received) == uint(value, 1, 2)
                answer(0xD5, if (verified) 0x01 else 0x02)
            }
            0xD6 -> answer(0xD6, 0x01)
        }
    }

    private fun answer(step: Int, vararg rest: Int) =
        notify(GattUuids.charControl(), byteArrayOf(0x10, step.toByte()) + ByteArray(rest.size) { rest[it].toByte() })

    private fun le(value: Int, bytes: Int) = IntArray(bytes) { (value ushr (8 * it)) and 0xFF }

    private fun crc16(bytes: ByteArray) = bytes.fold(0xFFFF) { start, b ->
        (0 until 8).fold(start xor ((b.toInt() and 0xFF) shl 8)) { c, _ -> if (c and 0x8000 != 0) (c shl 1) xor 0x1021 else c shl 1 }
    } and 0xFFFF
}
