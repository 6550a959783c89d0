/*
 * An upload failure cancels the view model's job with a message.
 */
package com.bradavo.miband7.devices.miband6

import kotlinx.coroutines.cancel

internal suspend fun FaceDetailBand6ViewModel.uploadFailureCoroutine() {
    job.cancel("something went wrong.")
}
