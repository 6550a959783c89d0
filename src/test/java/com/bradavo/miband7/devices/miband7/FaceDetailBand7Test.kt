/*
 * Runs the shared DetailScreens download and install checks on the band 7 detail screen with the
 * seeded Panda face, sending to a ChunkedFileBand. It also shows that a band lacking the firmware
 * service ends the install with the installFailed toast.
 */
package com.bradavo.miband7.devices.miband7

import android.view.View
import androidx.lifecycle.ViewModelProvider
import band.ChunkedFileBand
import band.SimulatedBand
import com.bradavo.miband7.R
import com.bradavo.miband7.bluetoothFrom9.GattUuids
import com.bradavo.miband7.devices.DetailScreens
import com.bradavo.miband7.devices.DetailScreens.api
import com.bradavo.miband7.idleUntil
import java.util.UUID
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FaceDetailBand7Test {
    private fun panda() = DetailScreens.face("Panda") { api.getWatchFacesBand7(null, null, null, null) }

    @Test
    fun downloadLeavesTheServedFileAndCountsIt() =
        DetailScreens.downloadLandsAndIsCounted(FaceDetailBand7::class.java, R.id.openMiFitnessButton, ::panda)

    @Test
    fun installSendsTheFaceToTheBand() {
        val band = ChunkedFileBand("Xiaomi Smart Band 7", "C8:0F:10:00:00:07")
        // Band 7 reports success through getSyncCompleted, and the expected toast is
        // update_successful.
        DetailScreens.installReachesTheBand(FaceDetailBand7::class.java, panda(), band, band::received, R.string.update_successful) {
            ViewModelProvider(it as FaceDetailBand7)[FaceDetailBand7ViewModel::class.java].getSyncCompleted().value
        }
        idleUntil { band.closed }
    }

    @Test
    fun aBandWithoutTheFirmwareServiceFailsTheInstall() {
        object : SimulatedBand("Xiaomi Smart Band 7", "C8:0F:10:00:00:07") {
            /**
             * Only the band service with its fetch characteristic is offered, so the firmware
             * service that the install looks for is absent.
             */
            override val services = mapOf(GattUuids.serviceBand() to listOf<UUID>(GattUuids.charFetch()))
            override fun onWrite(characteristic: UUID, value: ByteArray) = Unit
        }.bond()
        val activity = DetailScreens.open(FaceDetailBand7::class.java, panda())
        activity.findViewById<View>(R.id.downloadButton).performClick()
        // This failure is observed only through the installFailed toast.
        idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.installFailed) }
    }
}
