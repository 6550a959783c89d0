package com.bradavo.miband7.viewmodels

import kotlinx.coroutines.CoroutineScope

/**
 * Dismisses the syncing dialog and marks the sync as finished.
 */
class DismissSyncDialogSuccess(
    private val viewModel: FaceDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Dismissing first means observers of the finished flag never see the dialog still open.
        viewModel.syncingDialog.dismiss()
        viewModel.syncFinishedLiveData.j(true)
    }
}
