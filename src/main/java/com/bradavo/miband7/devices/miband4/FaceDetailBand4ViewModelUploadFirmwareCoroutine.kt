/*
 * Coroutine body with the same two steps as the send-firmware one: dismiss the syncing dialog,
 * then set syncDone to true.
 */
package com.bradavo.miband7.devices.miband4

import kotlinx.coroutines.CoroutineScope

internal class FaceDetailBand4ViewModelUploadFirmwareCoroutine(
    private val viewModel: FaceDetailBand4ViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.syncingDialog.dismiss()
        viewModel.syncDone.value = true
    }
}
