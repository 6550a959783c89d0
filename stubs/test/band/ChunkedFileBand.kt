// Stand-in for a band (a device, not rebuilt): the answers of a band that takes a file in chunks it asks for, as band 7 does.
package band

/**
 * [0xD0] → chunk length; file info [0xD2, type, size, CRC32, ...] → [0x10, 0xD2, 0x01]; [0xD3, 0x01] → [0x10, 0xD3, 0x01];
 * after each chunk of data (and at the end) it asks for the next offset [0x10, 0xD4, offset]; transfer complete [0xD5]
 * → asks for the checksum [0x10, 0x03, 0x01]; [0x04, CRC16] → [0x10, 0xD5, status], 0x01 only when the CRC16 and the
 * CRC32 of what came in are the announced ones; finalize [0xD6] → [0x10, 0xD6, 0x01].
 */
class ChunkedFileBand(name: String, address: String, private val chunkLength: Int = 500) : SimulatedBand(name, address) {
    private var size = -1
    private var crc = 0

    override fun onControl(value: ByteArray) {
        when (value[0].toInt() and 0xFF) {
            0xD0 -> reply(0x10, 0xD0, 0x01, 0, chunkLength and 0xFF, chunkLength shr 8)
            0xD2 -> {
                size = uint32(value, 2)
                crc = uint32(value, 6)
                reply(0x10, 0xD2, 0x01)
            }
            0xD3 -> reply(0x10, 0xD3, 0x01)
            0xD5 -> reply(0x10, 0x03, 0x01)
            0x04 -> {
                val bytes = received.toByteArray()
                val good = crc16(bytes) == ((value[1].toInt() and 0xFF) or ((value[2].toInt() and 0xFF) shl 8)) && crc32(bytes) == crc
                reply(0x10, 0xD5, if (good) 0x01 else 0x02)
            }
            0xD6 -> reply(0x10, 0xD6, 0x01)
        }
    }

    override fun onData(value: ByteArray) {
        super.onData(value)
        val offset = received.size()
        if (offset == size || offset % chunkLength == 0) {
            reply(0x10, 0xD4, offset and 0xFF, (offset shr 8) and 0xFF, (offset shr 16) and 0xFF, offset ushr 24)
        }
    }

    /** CRC-16/CCITT-FALSE. */
    private fun crc16(bytes: ByteArray) = bytes.fold(0xFFFF) { start, b ->
        (0 until 8).fold(start xor ((b.toInt() and 0xFF) shl 8)) { c, _ -> if (c and 0x8000 != 0) (c shl 1) xor 0x1021 else c shl 1 }
    } and 0xFFFF
}
