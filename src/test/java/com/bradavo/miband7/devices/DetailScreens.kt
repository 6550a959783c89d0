package com.bradavo.miband7.devices

import android.app.Activity
import android.content.Intent
import android.view.View
import app.watchface2.AppModule
import band.SimulatedBand
import com.bradavo.miband7.R
import com.bradavo.miband7.api.ApiResponse
import com.bradavo.miband7.idleUntil
import com.bradavo.miband7.models.WatchFaceItem
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What the tests of the band detail screens share: a seeded face from the backend stand-in, the screen
 *  opened on it as the main screen opens it, its download and its install. */
object DetailScreens {
    val api = AppModule.provideWatchFaceApi(AppModule.provideRetrofit())

    fun face(title: String, load: suspend () -> ApiResponse): WatchFaceItem =
        runBlocking { load() }.results.first { it.title == title }

    /** The screen as the main screen opens it, with [face]. */
    fun <T : Activity> open(screen: Class<T>, face: WatchFaceItem): T = controller(screen, face).get()

    /** [open]'s screen with its lifecycle to drive on. */
    fun <T : Activity> controller(screen: Class<T>, face: WatchFaceItem): ActivityController<T> = Robolectric.buildActivity(
        screen, Intent(RuntimeEnvironment.getApplication(), screen).putExtra("watchFace", face)
    ).setup()

    /** #7: the download control leaves the served file at binFile/binfile.bin, and the server counts it; with no
     *  band connected, the screen then offers the band's app (the dialog holding [openAppButton]). */
    fun downloadLandsAndIsCounted(screen: Class<out Activity>, openAppButton: Int, reload: () -> WatchFaceItem) {
        val face = reload()
        val activity = open(screen, face)
        val file = File(activity.getExternalFilesDir("binFile"), "binfile.bin").apply { delete() }
        activity.findViewById<View>(R.id.downloadButton).performClick()
        idleUntil { file.exists() }
        assertArrayEquals(URL(face.url).readBytes(), file.readBytes())
        idleUntil { reload().downloads == face.downloads + 1 }
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(openAppButton))
    }

    /** #8: after the download the screen sends the face to [band], which gets the served bytes in order ([received])
     *  and accepts their CRC; the screen reports it with the [sentText] toast, its dialog dismissed and [sent] true. */
    fun installReachesTheBand(screen: Class<out Activity>, face: WatchFaceItem, band: SimulatedBand,
                              received: () -> ByteArray, sentText: Int, sent: (Activity) -> Boolean?) {
        band.bond()
        val activity = open(screen, face)
        activity.findViewById<View>(R.id.downloadButton).performClick()
        idleUntil { sent(activity) == true }
        assertArrayEquals(URL(face.url).readBytes(), received())
        assertEquals(activity.getString(sentText), ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
