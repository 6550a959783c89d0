package com.bradavo.miband7.bluetoothFrom9

/**
 * Compares magic bytes with a file's bytes; a file too short for the magic does not match.
 */
object MagicBytes {
    /**
     * The length check comes first, so a short file gives false instead of an index error.
     */
    fun matchesAt(bytes: ByteArray, magic: ByteArray, offset: Int): Boolean =
        offset + magic.size <= bytes.size && magic.indices.all { bytes[offset + it] == magic[it] }

    fun startsWith(bytes: ByteArray, magic: ByteArray): Boolean = matchesAt(bytes, magic, 0)
}
