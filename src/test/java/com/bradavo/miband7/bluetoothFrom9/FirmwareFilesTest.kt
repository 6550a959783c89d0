/*
 * Checks, for bands 4, 5, 6, 7 and 9, that the served face file passes each band's own check, and
 * that broken files are refused with IllegalArgumentException. The check method routes band 7 to
 * Band7FirmwareInfo, band 9 to the MIBAND9 install handler, and the other bands to FileLoader.
 * Only the band 4 to 7 paths return a FirmwareInfo whose type, size and bytes can be inspected. A
 * last test pins the CRC values and the byte order that the protocols send.
 */
package com.bradavo.miband7.bluetoothFrom9

import android.net.Uri
import device.model.DeviceType
import impl.GBDevice
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** How each band's install job checks a face file, and what its protocol sends about it. */
@RunWith(RobolectricTestRunner::class)
class FirmwareFilesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Keys are the band numbers that the tests loop over, in this order; values name the served
     * file, so band 6 fetches /files/watchFacesBand6-1.bin.
     */
    private val classes = mapOf(4 to "watchFaces", 5 to "watchFacesBand5", 6 to "watchFacesBand6", 7 to "watchFacesBand7", 9 to "watchFacesBand9")

    /** A face file as the backend stand-in serves it. */
    private fun served(band: Int) = URL(URL(System.getProperty("miband7.parse.url")), "/files/${classes[band]}-1.bin").readBytes()

    /**
     * Writes the bytes to a new temp file in the cache directory and returns its file URI, the
     * form that FileLoader and the install handler take.
     */
    private fun uriOf(bytes: ByteArray) =
        Uri.fromFile(File.createTempFile("face", ".bin", context.cacheDir).apply { writeBytes(bytes) })

    /** The band's check; returns what the band 4 to 7 protocols send, throws for a file the band's job refuses. */
    private fun check(band: Int, bytes: ByteArray): FirmwareInfo? = when (band) {
        // require turns an invalid face into the IllegalArgumentException that the refusal test
        // expects.
        7 -> Band7FirmwareInfo(bytes).also { require(it.isValidFirmware) }
        9 -> {
            val device = GBDevice("AA:BB:CC:DD:EE:FF", "Xiaomi Smart Band 9", null, null, DeviceType.MIBAND9)
            GBApplication.deviceService(device).connect(true)
            // validateInstallation throws for a file that band 9 refuses; a file that it accepts
            // yields null.
            DeviceType.MIBAND9.deviceCoordinator.findInstallHandler(uriOf(bytes), context)!!.validateInstallation(device)
            null
        }
        else -> FileLoader(uriOf(bytes), context).load()
    }

    @Test
    fun servedFaceFilesAreWatchFacesForEveryBand() {
        for (band in classes.keys) {
            val bytes = served(band)
            // For band 9, check returns null, so continue skips the field checks; reaching this
            // line only shows that validation did not throw.
            val info = check(band, bytes) ?: continue
            assertEquals("band $band", FirmwareType.WATCHFACE, info.firmwareType)
            assertEquals(10.toByte(), info.firmwareType.value)
            // A size of 2048 (0x800) is written low byte first, as 00 08 00 00.
            assertArrayEquals(byteArrayOf(0, 8, 0, 0), ByteConversions.fromUint32(info.size))
            assertArrayEquals(bytes, info.bytes)
        }
    }

    @Test
    fun brokenFaceFilesAreRefusedByEveryBand() {
        for (band in classes.keys) {
            val face = served(band)
            val wrongHeader = face.copyOf().also { it[3] = 0 }
            // Each band gets three broken files: byte 3 zeroed, the file cut to its first 21
            // bytes, and an empty array.
            for (broken in listOf(wrongHeader, face.copyOf(21), ByteArray(0))) {
                assertThrows("band $band", IllegalArgumentException::class.java) { check(band, broken) }
            }
        }
        assertFalse(Band7FirmwareInfo(null).isValidFirmware)
    }

    @Test
    fun checksumsAndNumbersAreSentAsTheBandsReadThem() {
        val info = FirmwareInfo("123456789".toByteArray())
        assertEquals(0xCBF43926.toInt(), info.crc32)
        assertEquals(0x29B1, info.crc16)
        // fromUint16 puts the low byte first, so 0x29B1 becomes B1 29; fromUint32 does the same,
        // so 0xCBF43926 becomes 26 39 F4 CB.
        assertArrayEquals(byteArrayOf(0xB1.toByte(), 0x29), ByteConversions.fromUint16(info.crc16))
        assertArrayEquals(byteArrayOf(0x26, 0x39, 0xF4.toByte(), 0xCB.toByte()), ByteConversions.fromUint32(info.crc32))
        // Band 7 replies: the chunk length at bytes 4 and 5, a requested offset at bytes 2 to 5.
        assertEquals(500, ByteConversions.toChunkLength(byteArrayOf(0x10, -48, 1, 0, 0xF4.toByte(), 1)))
        // Bytes 2 to 5 are 00 20 01 00; read low byte first, they give 0x00012000.
        assertEquals(0x012000, ByteConversions.toOffset(byteArrayOf(0x10, -44, 0, 0x20, 1, 0)))
    }
}
