/*
 * Drives the band 4 and band 5 detail screens end to end. Each test fetches a seeded face from the
 * backend, opens the screen on it and follows a tap on download until an UploadBand holds the
 * served bytes. downloadAndInstall carries the shared success checks: the saved file, the bytes
 * and header that the band received, the toast, the dialogs, the interstitial and the server's
 * download count. The failure paths use a band that refuses a step, a band that exposes no
 * services, no band at all, and a download URL that nothing answers. The rotation and
 * return-from-app cases go through DetailScreens.
 */
package com.bradavo.miband7.devices

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.watchface2.AdManager
import band.SimulatedBand
import band.UploadBand
import com.bradavo.miband7.R
import com.bradavo.miband7.devices.DetailScreens.api
import com.bradavo.miband7.devices.DetailScreens.open
import com.bradavo.miband7.devices.miband4.FaceDetailBand4
import com.bradavo.miband7.devices.miband4.FaceDetailBand4ViewModel
import com.bradavo.miband7.devices.miband5.FaceDetailBand5
import com.bradavo.miband7.devices.miband5.FaceDetailBand5ViewModel
import com.bradavo.miband7.idleUntil
import com.bradavo.miband7.models.WatchFaceItem
import java.io.File
import java.net.ServerSocket
import java.net.URL
import java.util.UUID
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The detail screens of bands 4 and 5: a seeded face downloaded from the backend stand-in and sent to a simulated band. */
@RunWith(RobolectricTestRunner::class)
class FaceDetailBand45Test {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Picks the band 4 or band 5 listing by number; any number other than 4 reads band 5's
     * listing.
     */
    private fun face(band: Int, title: String) = DetailScreens.face(title) {
        if (band == 4) api.getWatchFacesBand4(null, null, null, null) else api.getWatchFacesBand5(null, null, null, null)
    }

    /** Taps download and waits until the band has the face and the screen reports it sent; checks the file and the count. */
    private fun downloadAndInstall(screen: Activity, face: WatchFaceItem, band: UploadBand, sent: () -> Boolean?) {
        // The interstitial must be loaded before the tap; the later check that it is no longer
        // ready shows that the tap used it.
        val interstitial = AdManager.maxInterstitial!!
        idleUntil { interstitial.isReady }
        screen.findViewById<View>(R.id.downloadButton).performClick()
        idleUntil { sent() == true }
        // Also waits for the band's connection to close, so the upload is over before the band's
        // state is read.
        idleUntil { band.closed }

        val served = URL(face.url).readBytes()
        assertArrayEquals(served, File(screen.getExternalFilesDir("binFile"), "binfile.bin").readBytes())
        assertArrayEquals(served, band.received)
        assertTrue(band.verified)
        // Four bytes of the served file, offsets 18 to 21, must reach the band at offsets 6 to 9
        // of the header it received.
        assertArrayEquals(served.copyOfRange(18, 22), band.header!!.copyOfRange(6, 10))
        assertEquals(context.getString(R.string.watchFaceSent), ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getShownDialogs().none(Dialog::isShowing))
        assertFalse("the interstitial was shown", interstitial.isReady)
        // Refetches the face from the listing that matches the screen type, until its download
        // count has grown by one.
        idleUntil { face(if (screen is FaceDetailBand4) 4 else 5, face.title).downloads == face.downloads + 1 }
    }

    @Test
    fun band4ShowsTheFaceDownloadsItAndSendsItToTheBand() {
        val face = face(4, "Lion")
        // Adding the nameless device first means the install must get past a connected device that
        // reports no name.
        namelessDeviceConnected()
        val band = UploadBand("Mi Smart Band 4", "C8:0F:10:00:00:04").apply { bond() }
        val screen = open(FaceDetailBand4::class.java, face)

        assertEquals("x", screen.findViewById<TextView>(R.id.actionButton).text)
        assertEquals(face.timeformat, screen.findViewById<TextView>(R.id.footerText).text)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.textThree).visibility) // Steps
        assertEquals(View.GONE, screen.findViewById<View>(R.id.subtitleText).visibility) // Battery
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cardPrimary).visibility) // the native ad took its place
        screen.findViewById<View>(R.id.favoriteButton).performClick()
        // ViewModelProvider on the same activity returns the view model the screen already uses,
        // so the favourite set by the click is visible here.
        val viewModel = ViewModelProvider(screen)[FaceDetailBand4ViewModel::class.java]
        assertTrue(viewModel.isFavorite(face.objectId))

        // Band 4 reports success through watchFaceSentLiveData; band 5, in the next test, reports
        // it through getFirmwareDoneLiveData.
        downloadAndInstall(screen, face, band) { viewModel.watchFaceSentLiveData.value }
    }

    @Test
    fun band5DownloadsTheFaceAndSendsItToTheBand() {
        val face = face(5, "Shark")
        namelessDeviceConnected()
        val band = UploadBand("Mi Smart Band 5", "C8:0F:10:00:00:05").apply { bond() }
        val screen = open(FaceDetailBand5::class.java, face)
        val viewModel = ViewModelProvider(screen)[FaceDetailBand5ViewModel::class.java]
        downloadAndInstall(screen, face, band) { viewModel.getFirmwareDoneLiveData().value }
    }

    /** Another GATT-connected device, one that reports no name, listed before the band. */
    private fun namelessDeviceConnected() = shadowOf(context.getSystemService(BluetoothManager::class.java))
        .addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C8:0F:10:00:00:00"))

    /** Taps download on [screen] and waits for the install-failed dialog, holding [retryButton], as the only one open. */
    private fun installFails(screen: Activity, retryButton: Int) {
        screen.findViewById<View>(R.id.downloadButton).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(retryButton) != null }
        // Only dialogs that are still showing are counted, because the shadow's list also keeps
        // earlier dismissed dialogs.
        assertEquals(1, ShadowDialog.getShownDialogs().count(Dialog::isShowing))
    }

    @Test
    fun aRefusedStepEndsTheSyncWithTheInstallFailedSheet() {
        // refusedStep = 0x03 makes this UploadBand refuse that step of the upload.
        val band = UploadBand("Mi Smart Band 5", "C8:0F:10:00:00:05", refusedStep = 0x03).apply { bond() }
        val screen = open(FaceDetailBand5::class.java, face(5, "Neon"))
        installFails(screen, R.id.try_again_button)
        // The view model's syncing value still reads true once the failure sheet is up.
        assertEquals(true, ViewModelProvider(screen)[FaceDetailBand5ViewModel::class.java].getSyncingLiveData().value)
        idleUntil { band.closed }
    }

    /** A band that the system lists as connected, whose services the app cannot find. */
    private fun unreachableBand(name: String) = object : SimulatedBand(name, "C8:0F:10:00:00:01") {
        // The band offers no services at all, so the app finds nothing on it.
        override val services = emptyMap<UUID, List<UUID>>()
        // Writes are ignored, so the band never answers.
        override fun onWrite(characteristic: UUID, value: ByteArray) {}
    }.bond()

    @Test
    fun anUnreachableBand4EndsTheSyncWithTheInstallFailedDialog() {
        unreachableBand("Mi Smart Band 4")
        // Band 4's failure dialog carries retryButton, while band 5's failure sheet carries
        // try_again_button.
        installFails(open(FaceDetailBand4::class.java, face(4, "Clouds")), R.id.retryButton)
    }

    @Test
    fun anUnreachableBand5EndsTheSyncWithTheInstallFailedSheet() {
        unreachableBand("Mi Smart Band 5")
        installFails(open(FaceDetailBand5::class.java, face(5, "Neon")), R.id.try_again_button)
    }

    @Test
    fun band4TurnedAfterTheDownloadInstallsNothing() =
        DetailScreens.turningTheScreenAfterTheDownloadInstallsNothing(FaceDetailBand4::class.java, face(4, "Clouds"), R.id.openMiFitButton)

    /**
     * On band 5, the dialog that offers the app is found by btn_try_again instead of
     * openMiFitButton.
     */
    @Test
    fun band5TurnedAfterTheDownloadInstallsNothing() =
        DetailScreens.turningTheScreenAfterTheDownloadInstallsNothing(FaceDetailBand5::class.java, face(5, "Neon"), R.id.btn_try_again)

    @Test
    fun band4LooksForTheBandOnceAfterTheHealthApp() =
        DetailScreens.aReturnFromTheBandsAppLooksForTheBandOnce(FaceDetailBand4::class.java, face(4, "Clouds"), R.id.openMiFitButton)

    @Test
    fun band5LooksForTheBandOnceAfterTheHealthApp() =
        DetailScreens.aReturnFromTheBandsAppLooksForTheBandOnce(FaceDetailBand5::class.java, face(5, "Neon"), R.id.btn_try_again)

    @Test
    fun withNoBandTheScreenOffersTheHealthApp() {
        // No band is bonded in this test, so after the download the screen offers the health app
        // instead of installing.
        val screen = open(FaceDetailBand4::class.java, face(4, "Clouds"))
        screen.findViewById<View>(R.id.downloadButton).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.openMiFitButton) != null }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aDownloadThatGetsNoAnswerShowsTheErrorAndClosesTheDialog() {
        // Binding port 0 picks a free port, and use closes the socket at once, so the face URL
        // points at a port with nothing listening.
        val port = ServerSocket(0).use { it.localPort }
        val screen = open(FaceDetailBand4::class.java, face(4, "Pixel").copy(url = "http://127.0.0.1:$port/face.bin"))
        screen.findViewById<View>(R.id.downloadButton).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.downloading_error) }
        // Once the error toast has appeared, no dialog may still be showing.
        assertTrue(ShadowDialog.getShownDialogs().none(Dialog::isShowing))
    }
}
