/*
 * Closes the syncing dialog and marks the sync as failed on the view model, as a suspend function.
 */
package com.bradavo.miband7.devices.miband7

import kotlinx.coroutines.CoroutineScope

internal class HandleNotificationCoroutine(
    private val viewModel: FaceDetailBand7ViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The dialog is dismissed before the failure flag changes, so observers of syncFailed find
        // it already closed.
        viewModel.syncingDialog.dismiss()
        viewModel.syncFailed.value = true
    }
}
