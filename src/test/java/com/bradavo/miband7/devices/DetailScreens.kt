package com.bradavo.miband7.devices

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What the tests of the band detail screens share: a seeded face from the backend stand-in, the screen
 *  opened on it as the main screen opens it, its download and its install. */
object DetailScreens {
    /**
     * Built with the app's own module providers, so the tests use the same Retrofit setup as the
     * app.
     */
    val api = AppModule.provideWatchFaceApi(AppModule.provideRetrofit())

    /**
     * Blocks the test thread on the call; first throws NoSuchElementException when no face has
     * that title.
     */
    fun face(title: String, load: suspend () -> ApiResponse): WatchFaceItem =
        runBlocking { load() }.results.first { it.title == title }

    /** The screen as the main screen opens it, with [face]. */
    fun <T : Activity> open(screen: Class<T>, face: WatchFaceItem): T = controller(screen, face).get()

    /** [open]'s screen with its lifecycle to drive on. */
    fun <T : Activity> controller(screen: Class<T>, face: WatchFaceItem): ActivityController<T> = Robolectric.buildActivity(
        screen, Intent(RuntimeEnvironment.getApplication(), screen).putExtra("watchFace", face)
    ).setup()

    /** The screen on [face] after its download, with no band connected: it has offered the band's app once. */
    private fun <T : Activity> offered(screen: Class<T>, face: WatchFaceItem, openAppButton: Int): ActivityController<T> {
        val started = controller(screen, face)
        started.get().findViewById<View>(R.id.downloadButton).performClick()
        // Exactly one offer is the count the callers start from.
        idleUntil { offers(openAppButton) == 1 }
        return started
    }

    /** How many dialogs offering the band's app (holding [openAppButton]) were shown. */
    private fun offers(openAppButton: Int) = ShadowDialog.getShownDialogs().count { it.findViewById<View>(openAppButton) != null }

    /** Turning the screen after the download starts no new install: the band's app is not offered again. */
    fun turningTheScreenAfterTheDownloadInstallsNothing(screen: Class<out Activity>, face: WatchFaceItem, openAppButton: Int) {
        val controller = offered(screen, face, openAppButton)
        // recreate destroys and rebuilds the activity as turning the screen does; a rebuilt screen
        // that installed again would show a second offer.
        controller.recreate()
        // Runs any posted work, so a late second offer would be shown before it is counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, offers(openAppButton))
    }

    /** The user opens the band's app from the offer and comes back: the screen looks for the band once more,
     *  and not again on a later return (from an ad, from a search). */
    fun aReturnFromTheBandsAppLooksForTheBandOnce(screen: Class<out Activity>, face: WatchFaceItem, openAppButton: Int) {
        val app = ComponentName("com.xiaomi.hm.health", "com.xiaomi.hm.health.MainActivity")
        // A launcher activity for the band's app is registered, so the offer's button finds an app
        // to start.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply { addActivityIfNotPresent(app) }
            .addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val controller = offered(screen, face, openAppButton)
        ShadowDialog.getLatestDialog().findViewById<View>(openAppButton).performClick()
        assertEquals(app, shadowOf(controller.get()).nextStartedActivity.component)
        // The first return looks for the band again and shows a second offer; the next return must
        // add none.
        controller.pause().resume()
        assertEquals(2, offers(openAppButton))
        controller.pause().resume()
        assertEquals(2, offers(openAppButton))
    }

    /** #7: the download control leaves the served file at binFile/binfile.bin, and the server counts it; with no
     *  band connected, the screen then offers the band's app (the dialog holding [openAppButton]). */
    fun downloadLandsAndIsCounted(screen: Class<out Activity>, openAppButton: Int, reload: () -> WatchFaceItem) {
        val face = reload()
        val activity = open(screen, face)
        // Deleted first, so exists() can only turn true from this download.
        val file = File(activity.getExternalFilesDir("binFile"), "binfile.bin").apply { delete() }
        activity.findViewById<View>(R.id.downloadButton).performClick()
        idleUntil { file.exists() }
        assertArrayEquals(URL(face.url).readBytes(), file.readBytes())
        // The count is read back from the server until it rises by one; face.downloads is the
        // count before the tap.
        idleUntil { reload().downloads == face.downloads + 1 }
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(openAppButton))
    }

    /** #8: after the download the screen sends the face to [band], which gets the served bytes in order ([received])
     *  and accepts their CRC; the screen reports it with the [sentText] toast, its dialog dismissed and [sent] true. */
    fun installReachesTheBand(screen: Class<out Activity>, face: WatchFaceItem, band: SimulatedBand,
                              received: () -> ByteArray, sentText: Int, sent: (Activity) -> Boolean?) {
        // Bonded before the screen opens, so the screen finds the band instead of offering its
        // app.
        band.bond()
        val activity = open(screen, face)
        activity.findViewById<View>(R.id.downloadButton).performClick()
        idleUntil { sent(activity) == true }
        // Read only after the screen reports the face sent, so every byte must have reached the
        // band by then.
        assertArrayEquals(URL(face.url).readBytes(), received())
        assertEquals(activity.getString(sentText), ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
