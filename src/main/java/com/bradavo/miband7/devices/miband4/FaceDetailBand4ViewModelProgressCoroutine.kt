/*
 * Coroutine body that pushes one progress value into the view model's progress bar, as both its
 * position and its label.
 */
package com.bradavo.miband7.devices.miband4

import kotlinx.coroutines.CoroutineScope

internal class FaceDetailBand4ViewModelProgressCoroutine(
    private val viewModel: FaceDetailBand4ViewModel,
    private val progress: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.progressBar.setProgress(progress.toFloat())
        // For a progress of 42 the label reads "42 %", with a space before the sign.
        viewModel.progressBar.setProgressText("$progress %")
    }
}
