/*
 * Closes the syncing dialog and sets syncFailed to true, as a suspend function whose scope
 * argument is not used.
 */
package com.bradavo.miband7.devices.miband7

import kotlinx.coroutines.CoroutineScope

internal class UploadFirmwareCoroutine(
    private val viewModel: FaceDetailBand7ViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.syncingDialog.dismiss()
        viewModel.syncFailed.value = true
    }
}
