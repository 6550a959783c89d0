/*
 * Coroutine body, run in whichever scope launches it, that asks the view model to show its syncing
 * dialog using the stored context.
 */
package com.bradavo.miband7.devices.miband4

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class FaceDetailBand4ViewModelConnectCoroutine(
    private val viewModel: FaceDetailBand4ViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.callShowSyncingDialog(context)
    }
}
