package com.bradavo.miband7.devices.miband7

import kotlinx.coroutines.CoroutineScope
import utils.AppInstallChecker

/**
 * Closes the syncing dialog, then tells the user by toast that the watch face could not be sent.
 */
internal class SendChunkFailureCoroutine(
    private val viewModel: FaceDetailBand7ViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.syncingDialog.dismiss()
        AppInstallChecker.showToast(viewModel.context, "Unable to send watch face to device.")
    }
}
