/*
 * Reacts to a failed chunk send by closing the syncing dialog and showing a toast through the view
 * model's context.
 */
package com.bradavo.miband7.devices.miband7

import kotlinx.coroutines.CoroutineScope
import app.watchface2.showToast

internal class SendChunkFailureCoroutine(
    private val viewModel: FaceDetailBand7ViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.syncingDialog.dismiss()
        // The toast text is a fixed English string, not a string resource.
        viewModel.context.showToast("Unable to send watch face to device.")
    }
}
