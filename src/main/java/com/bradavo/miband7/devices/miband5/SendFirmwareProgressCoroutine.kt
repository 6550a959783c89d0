/*
 * Suspending block that copies an integer progress into the view model's progress bar, both as a
 * float value and as label text.
 */
package com.bradavo.miband7.devices.miband5

import kotlinx.coroutines.CoroutineScope

internal class SendFirmwareProgressCoroutine(private val viewModel: FaceDetailBand5ViewModel, private val progress: Int) : suspend (CoroutineScope) -> Unit {
   override suspend operator fun invoke(scope: CoroutineScope) {
      this.viewModel.progressBar.apply {
         progress = this@SendFirmwareProgressCoroutine.progress.toFloat()
      }
      this.viewModel.progressBar.apply {
         // A progress of 42 yields the label "42 %".
         progressText = StringBuilder().append(this@SendFirmwareProgressCoroutine.progress).append(" %").toString()
      }
   }
}
