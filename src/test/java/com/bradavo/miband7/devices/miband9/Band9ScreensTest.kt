/*
 * Covers the band 9 install paths: the detail screen downloading and installing Galaxy, the
 * AuthKey screen that comes first when no key is stored, the custom watch face screen installing a
 * picked file, and screens left while waiting for a band that is not bonded. bondTheBand runs
 * before each test and can be called again to bond the band later. An install counts as done when
 * its dialog's progress bar reaches 100 and the dialog has closed. The leave-while-waiting tests
 * also count progress-100 broadcasts on GB_Set_Progress_Bar, to show that only one install ran.
 */
package com.bradavo.miband7.devices.miband9

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.watchface2.AppModule
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.bradavo.miband7.R
import com.bradavo.miband7.devices.DetailScreens
import com.bradavo.miband7.idleUntil
import com.bradavo.miband7.views.AuthKey
import com.bradavo.miband7.views.CustomWatchFace
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The band 9 detail screen and the custom watch face screen against the backend stand-in and the device stack stand-in. */
@RunWith(RobolectricTestRunner::class)
class Band9ScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * These are the same preferences the app reads; the tests store the band key in them under
     * miband9authkey.
     */
    private val preferences = AppModule.providePreferences(context)

    private val adapter = context.getSystemService(BluetoothManager::class.java).adapter

    /** The band, beside a bonded device that reports no name. */
    @Before
    fun bondTheBand() {
        // Grants the runtime Bluetooth permissions so that the screens' calls on the adapter are
        // allowed.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val band = adapter.getRemoteDevice("C8:0F:10:00:00:09")
        shadowOf(band).setName("Xiaomi Smart Band 9")
        shadowOf(adapter).setEnabled(true)
        // The nameless device is listed first, so the install tests pass only if the screens get
        // past it to the named band.
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice("C8:0F:10:00:00:00"), band))
    }

    /** Galaxy, the only face of its category, so that counting its downloads changes no other test's sorting. */
    private fun galaxy() = DetailScreens.face("Galaxy") { DetailScreens.api.getWatchFacesBand9(null, null, null, null) }

    /**
     * Idles the main looper so that work the screen posted while starting has run before the test
     * taps anything.
     */
    private fun detailScreen(): FaceDetailBand9 =
        DetailScreens.open(FaceDetailBand9::class.java, galaxy()).also { shadowOf(Looper.getMainLooper()).idle() }

    /** The syncing dialog closes once the device stack reports 100 %. */
    private fun idleUntilInstalled(syncing: Dialog) {
        // The dialogs hold either installProgressBar or progressBar; whichever one is found is the
        // bar that gets watched.
        val bar = syncing.findViewById<TextRoundCornerProgressBar>(R.id.installProgressBar)
            ?: syncing.findViewById(R.id.progressBar)
        // Progress is a float, so it is compared with 100f; the dialog must already be closed once
        // that value is reached.
        idleUntil { bar.progress == 100f }
        assertFalse(syncing.isShowing)
    }

    @Test
    fun theDownloadLandsInBinFileIsCountedAndInstalled() {
        // A stored key lets the download go straight to the install, without the AuthKey prompt.
        preferences.putString("miband9authkey", "00112233445566778899aabbccddeeff")
        val face = galaxy()
        val activity = detailScreen()
        assertEquals("English", activity.findViewById<TextView>(R.id.bar_fifth_label).text)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bar_card).visibility) // the native ad took its place
        activity.findViewById<View>(R.id.downloadButton).performClick()
        val file = File(activity.getExternalFilesDir("binFile"), "binfile.bin")
        // Once the install dialog is up, the downloaded file is expected to be complete, so it is
        // read right after.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.installProgressBar) != null }
        assertArrayEquals(URL(face.url).readBytes(), file.readBytes())
        idleUntilInstalled(ShadowDialog.getLatestDialog())
        // The server's count for Galaxy must grow by exactly one.
        idleUntil { galaxy().downloads == face.downloads + 1 }
    }

    @Test
    fun withoutAKeyTheAuthKeyScreenComesFirstThenTheInstallGoesOn() {
        val activity = detailScreen()
        activity.findViewById<View>(R.id.downloadButton).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.getAuthKeyButton) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.getAuthKeyButton).performClick()
        // Takes the AuthKey request that the screen started, so that its intent can be answered
        // below.
        val authKey = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AuthKey::class.java.name, authKey.intent.component!!.className)
        // RESULT_OK with no data is enough for the screen to carry on to the install.
        shadowOf(activity).receiveResult(authKey.intent, Activity.RESULT_OK, null)
        idleUntilInstalled(ShadowDialog.getLatestDialog())
    }

    /** Picks Galaxy's file on the custom watch face screen. */
    private fun pickGalaxy(activity: CustomWatchFace) {
        activity.findViewById<View>(R.id.selectFile).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The picked file is a cache copy of Galaxy's served bytes, handed back as a file URI in
        // the result data, the way a picker returns one.
        val picked = File(context.cacheDir, "my-face.bin").apply { writeBytes(URL(galaxy().url).readBytes()) }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
    }

    @Test
    fun customWatchFaceInstallsThePickedFile() {
        preferences.putString("miband9authkey", "00112233445566778899aabbccddeeff")
        val activity = Robolectric.buildActivity(CustomWatchFace::class.java).setup().get()
        activity.findViewById<View>(R.id.install).performClick()
        // Tapping install before any file is picked only shows the selectFileFirst toast.
        assertEquals(activity.getString(R.string.selectFileFirst), ShadowToast.getTextOfLatestToast())
        pickGalaxy(activity)
        activity.findViewById<View>(R.id.install).performClick()
        idleUntilInstalled(ShadowDialog.getLatestDialog())
    }

    /** [waiting] waits for the band (not bonded yet) and is left with the system back; the band is bonded and the
     *  detail screen installs Galaxy: the device stack reports that install alone. */
    private fun aScreenLeftWhileWaitingInstallsNothing(waiting: ActivityController<out Activity>) {
        // The system back, followed by pause, stop and destroy, takes the waiting screen fully
        // down before the band appears.
        waiting.get().onBackPressed()
        waiting.pause().stop().destroy()
        // The band is bonded only now, after the waiting screen has been destroyed.
        bondTheBand()
        preferences.putString("miband9authkey", "00112233445566778899aabbccddeeff")
        var installs = 0
        val stack = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only broadcasts carrying progress 100 are counted; a missing extra reads as 0.
                if (intent.getIntExtra("progress", 0) == 100) installs++
            }
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(stack, IntentFilter("GB_Set_Progress_Bar"))
        detailScreen().findViewById<View>(R.id.downloadButton).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.installProgressBar) != null }
        idleUntilInstalled(ShadowDialog.getLatestDialog())
        // Unregistering here stops the receiver from counting broadcasts after this check.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(stack)
        // One finished install is expected, from the new detail screen; a second would mean the
        // screen that was left also installed.
        assertEquals(1, installs)
    }

    @Test
    fun aDetailScreenLeftWhileWaitingForTheBandInstallsNothingLater() {
        // No devices are bonded, so after the key is given the screen is left waiting for the
        // band.
        shadowOf(adapter).setBondedDevices(emptySet())
        val waiting = DetailScreens.controller(FaceDetailBand9::class.java, galaxy())
        waiting.get().findViewById<View>(R.id.downloadButton).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.getAuthKeyButton) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.getAuthKeyButton).performClick()
        // Answers the AuthKey request with RESULT_OK so that the screen moves on to looking for
        // the band.
        shadowOf(waiting.get()).receiveResult(shadowOf(waiting.get()).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        aScreenLeftWhileWaitingInstallsNothing(waiting)
    }

    @Test
    fun customWatchFaceLeftWhileWaitingForTheBandInstallsNothingLater() {
        // With a key already stored, the install tap goes straight to waiting for the band.
        preferences.putString("miband9authkey", "00112233445566778899aabbccddeeff")
        shadowOf(adapter).setBondedDevices(emptySet())
        val waiting = Robolectric.buildActivity(CustomWatchFace::class.java).setup()
        pickGalaxy(waiting.get())
        waiting.get().findViewById<View>(R.id.install).performClick()
        aScreenLeftWhileWaitingInstallsNothing(waiting)
    }
}
