// Stand-in for a band (a device, not rebuilt): the answers of a band that takes a file as bands 5 and 6 do.
package band

/**
 * File info [0x01, type, size, CRC32] → [0x10, 0x01, 0x01]; data after [0x03, 0x01], with an acknowledgement [0x00]
 * every 100 writes and one at the end → [0x10, 0x03, 0x01] once the whole size is in; verify [0x04] →
 * [0x10, 0x04, status], status 0x01 only when the CRC32 of what came in is the announced one.
 */
class FileInfoBand(name: String, address: String) : SimulatedBand(name, address) {
    private var size = -1
    private var crc = 0

    override fun onControl(value: ByteArray) {
        when (value[0].toInt()) {
            0x01 -> {
                size = uint32(value, 2)
                crc = uint32(value, 6)
                reply(0x10, 0x01, 0x01)
            }
            0x00 -> if (received.size() == size) reply(0x10, 0x03, 0x01)
            0x04 -> reply(0x10, 0x04, if (crc32(received.toByteArray()) == crc) 0x01 else 0x02)
        }
    }
}
