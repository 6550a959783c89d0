package com.bradavo.miband7.devices.miband6

import com.bradavo.miband7.devices.DetailScreens
import com.bradavo.miband7.devices.DetailScreens.api
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FaceDetailBand6Test {
    private fun koala() = DetailScreens.face("Koala") { api.getWatchFacesBand6(null, null, null, null) }

    @Test
    fun downloadLeavesTheServedFileAndCountsIt() = DetailScreens.downloadLandsAndIsCounted(FaceDetailBand6::class.java, ::koala)
}
