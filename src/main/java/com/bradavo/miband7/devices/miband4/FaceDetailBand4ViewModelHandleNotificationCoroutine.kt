/*
 * Coroutine body that closes the view model's syncing dialog and then marks the sync as finished
 * by setting syncDone to true.
 */
package com.bradavo.miband7.devices.miband4

import kotlinx.coroutines.CoroutineScope

internal class FaceDetailBand4ViewModelHandleNotificationCoroutine(
    private val viewModel: FaceDetailBand4ViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.syncingDialog.dismiss()
        viewModel.syncDone.value = true
    }
}
