package com.bradavo.miband7.bluetoothFrom9

/**
 * Little-endian numbers as the bands' upload protocols carry them.
 */
object ByteConversions {
    /**
     * Low byte first: 0x1234 gives [0x34, 0x12]. Bits above 16 are dropped.
     */
    fun fromUint16(value: Int): ByteArray = byteArrayOf(value.toByte(), (value shr 8).toByte())

    /**
     * 0x01020304 gives [4, 3, 2, 1]. A negative Int is sent as its two's-complement bits.
     */
    fun fromUint32(value: Int): ByteArray =
        byteArrayOf(value.toByte(), (value shr 8).toByte(), (value shr 16).toByte(), (value shr 24).toByte())

    /** The chunk length in the reply to the request-parameters command: uint16 at bytes 4 and 5. */
    fun toChunkLength(reply: ByteArray): Int = (reply[4].toInt() and 0xFF) or ((reply[5].toInt() and 0xFF) shl 8)

    /** The offset in a chunk request: uint32 at bytes 2 to 5. */
    fun toOffset(reply: ByteArray): Int =
        (2..5).fold(0) { offset, i -> offset or ((reply[i].toInt() and 0xFF) shl (8 * (i - 2))) }
}
