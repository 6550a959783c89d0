package com.bradavo.miband7.devices.miband7

import com.bradavo.miband7.devices.DetailScreens
import com.bradavo.miband7.devices.DetailScreens.api
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FaceDetailBand7Test {
    private fun panda() = DetailScreens.face("Panda") { api.getWatchFacesBand7(null, null, null, null) }

    @Test
    fun downloadLeavesTheServedFileAndCountsIt() = DetailScreens.downloadLandsAndIsCounted(FaceDetailBand7::class.java, ::panda)
}
