/*
 * Shows the upload progress of sent chunks on the view model's progress bar, both as a bar value
 * and as text.
 */
package com.bradavo.miband7.devices.miband7

import kotlinx.coroutines.CoroutineScope

internal class SendChunkProgressCoroutine(
    private val progress: Int,
    private val viewModel: FaceDetailBand7ViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A value of exactly 100 leaves the bar unchanged; for 42 the bar is set to 42.0 and the
        // text to "42 %".
        if (progress != 100) {
            viewModel.progressBar.setProgress(progress.toFloat())
            viewModel.progressBar.setProgressText("$progress %")
        }
    }
}
