/*
 * Shows chunk as a percent: 42 sets the bar to 42.0 with the text "42 %".
 */
package com.bradavo.miband7.devices.miband6

internal suspend fun FaceDetailBand6ViewModel.updateProgressCoroutine(chunk: Int) {
    progressBar.setProgress(chunk.toFloat())
    progressBar.setProgressText("$chunk %")
}
