package zlc.season.rxdownload4

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** The download the band screens rest on, against a face file of the backend stand-in (stubs/parse-server). */
class DownloadTest {
    @Test
    fun downloadSavesTheWholeFileAndEndsAtHundredPercent() {
        val url = System.getProperty("miband7.parse.url").replace("/parse/", "/files/watchFacesBand9-0.bin")
        url.file().delete()
        val percents = url.download().map { it.percent() }.toList().blockingGet()
        assertEquals(100.0, percents.last(), 0.0)
        val bytes = url.file().readBytes()
        assertEquals(2048, bytes.size)
        assertArrayEquals("UIHH".toByteArray(), bytes.copyOf(4))
    }
}
