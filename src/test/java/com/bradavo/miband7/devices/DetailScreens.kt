package com.bradavo.miband7.devices

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import band.SimulatedBand
import com.bradavo.miband7.R
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import app.watchface2.AppModule
import com.bradavo.miband7.api.ApiResponse
import com.bradavo.miband7.models.WatchFaceItem
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What the band detail screens' tests share: a seeded face from the backend stand-in, the screen opened on it as
 *  the main screen opens it, and waiting for work that ends on the main looper. */
object DetailScreens {
    val api = AppModule.provideWatchFaceApi(AppModule.provideRetrofit())

    fun face(title: String, load: suspend () -> ApiResponse): WatchFaceItem =
        runBlocking { load() }.results.first { it.title == title }

    fun <T : Activity> open(screen: Class<T>, face: WatchFaceItem): T = Robolectric.buildActivity(
        screen, Intent(RuntimeEnvironment.getApplication(), screen).putExtra("watchFace", face)
    ).setup().get()

    fun served(url: String): ByteArray = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes()

    /** #7: the download control leaves the served file at binFile/binfile.bin, and the server counts it; with no
     *  band connected, the screen then offers the band's app (the dialog holding [openAppButton]). */
    fun downloadLandsAndIsCounted(screen: Class<out Activity>, openAppButton: Int, reload: () -> WatchFaceItem) {
        val face = reload()
        val activity = open(screen, face)
        val file = File(activity.getExternalFilesDir("binFile"), "binfile.bin").apply { delete() }
        activity.findViewById<View>(R.id.downloadButton).performClick()
        waitFor("the face file") { file.exists() }
        assertArrayEquals(served(face.url), file.readBytes())
        waitFor("the download count") { reload().downloads == face.downloads + 1 }
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(openAppButton))
    }

    /** #8: after the download the screen sends the face to [band], which gets the served bytes in order and accepts
     *  their CRC; the screen reports it with the [sentText] toast, the dialog dismissed and [succeeded] true. */
    fun installReachesTheBand(screen: Class<out Activity>, face: WatchFaceItem, band: SimulatedBand, sentText: Int,
                              succeeded: (Activity) -> Boolean?) {
        band.pair()
        val activity = open(screen, face)
        activity.findViewById<View>(R.id.downloadButton).performClick()
        waitFor("the install") { succeeded(activity) == true }
        assertArrayEquals(served(face.url), band.received.toByteArray())
        assertEquals(activity.getString(sentText), ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
