package com.bradavo.miband7.viewmodels

import kotlinx.coroutines.CoroutineScope

/**
 * Sets the progress bar to the given value.
 */
class UpdateProgress(
    private val viewModel: FaceDetailViewModel,
    private val progress: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The bar takes a float, so the integer progress is widened; 42 becomes 42.0.
        viewModel.progressBar.setProgress(progress.toFloat())
    }
}
