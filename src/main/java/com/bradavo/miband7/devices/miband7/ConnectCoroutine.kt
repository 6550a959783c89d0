/*
 * Shows the syncing dialog on the view model when run as a suspend function, using the context
 * captured at construction.
 */
package com.bradavo.miband7.devices.miband7

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class ConnectCoroutine(
    private val viewModel: FaceDetailBand7ViewModel,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The coroutine scope is ignored; the only work is the view model call.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showSyncingDialog(context)
    }
}
