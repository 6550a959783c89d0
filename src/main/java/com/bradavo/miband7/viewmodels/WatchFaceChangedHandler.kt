package com.bradavo.miband7.viewmodels

import android.content.Context
import app.core.main.util.Toasts
import kotlinx.coroutines.CoroutineScope

/**
 * Dismisses the syncing dialog, reports the changed watch face and updates the live data.
 */
class WatchFaceChangedHandler(
    private val viewModel: FaceDetailViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Expects the syncing dialog to have been created already; otherwise the field is read
        // before assignment.
        viewModel.syncingDialog.dismiss()
        Toasts.showSuccess(context, "Watch face changed successfully")
        // Sets busyLiveData to true after the toast.
        viewModel.busyLiveData.j(true)
    }
}
