/*
 * Runs the shared DetailScreens checks on the band 6 detail screen with the seeded Koala face.
 * They cover three cases: the download is saved and counted, the install reaches an UploadBand,
 * and turning the screen after the download starts no second install.
 */
package com.bradavo.miband7.devices.miband6

import androidx.lifecycle.ViewModelProvider
import band.UploadBand
import com.bradavo.miband7.R
import com.bradavo.miband7.devices.DetailScreens
import com.bradavo.miband7.devices.DetailScreens.api
import com.bradavo.miband7.idleUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FaceDetailBand6Test {
    private fun koala() = DetailScreens.face("Koala") { api.getWatchFacesBand6(null, null, null, null) }

    @Test
    fun downloadLeavesTheServedFileAndCountsIt() =
        DetailScreens.downloadLandsAndIsCounted(FaceDetailBand6::class.java, R.id.openMiFitButton, ::koala)

    @Test
    fun installSendsTheFaceToTheBand() {
        val band = UploadBand("Mi Smart Band 6", "C8:0F:10:00:00:06")
        // Success is read from FaceDetailBand6ViewModel.finished, and the expected toast is
        // faceSent.
        DetailScreens.installReachesTheBand(FaceDetailBand6::class.java, koala(), band, band::received, R.string.faceSent) {
            ViewModelProvider(it as FaceDetailBand6)[FaceDetailBand6ViewModel::class.java].finished.value
        }
        // Waits for the band to close its connection after the upload.
        idleUntil { band.closed }
    }

    @Test
    fun turnedAfterTheDownloadInstallsNothing() =
        DetailScreens.turningTheScreenAfterTheDownloadInstallsNothing(FaceDetailBand6::class.java, koala(), R.id.openMiFitButton)
}
