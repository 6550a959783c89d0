/*
 * Coroutine body that dismisses the view model's syncing dialog and sets syncDone to true, the
 * same steps as the notification handler.
 */
package com.bradavo.miband7.devices.miband4

import kotlinx.coroutines.CoroutineScope

internal class FaceDetailBand4ViewModelSendFirmwareCoroutine(
    private val viewModel: FaceDetailBand4ViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.syncingDialog.dismiss()
        viewModel.syncDone.value = true
    }
}
