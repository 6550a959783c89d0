package com.bradavo.miband7.viewmodels

import app.core.main.util.Toasts
import kotlinx.coroutines.CoroutineScope

/**
 * Dismisses the syncing dialog and reports that sending the watch face failed.
 */
class ShowSendFailure(
    private val viewModel: FaceDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Dismisses before the error toast, so no progress dialog remains over the failure
        // message.
        viewModel.syncingDialog.dismiss()
        Toasts.showError(viewModel.context, "Unable to send watch face to device.")
    }
}
