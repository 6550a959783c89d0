package com.bradavo.miband7.devices.miband7

import androidx.lifecycle.ViewModelProvider
import band.ChunkedFileBand
import com.bradavo.miband7.R
import com.bradavo.miband7.devices.DetailScreens
import com.bradavo.miband7.devices.DetailScreens.api
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FaceDetailBand7Test {
    private fun panda() = DetailScreens.face("Panda") { api.getWatchFacesBand7(null, null, null, null) }

    @Test
    fun downloadLeavesTheServedFileAndCountsIt() =
        DetailScreens.downloadLandsAndIsCounted(FaceDetailBand7::class.java, R.id.openMiFitnessButton, ::panda)

    @Test
    fun installSendsTheFaceToTheBand() {
        val band = ChunkedFileBand("Xiaomi Smart Band 7", "C8:0F:10:00:00:07")
        DetailScreens.installReachesTheBand(FaceDetailBand7::class.java, panda(), band, band::received, R.string.update_successful) {
            ViewModelProvider(it as FaceDetailBand7)[FaceDetailBand7ViewModel::class.java].getSyncCompleted().value
        }
    }
}
