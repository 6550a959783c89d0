/*
 * Suspending block that dismisses the syncing dialog first and afterwards sets syncingLiveData to
 * true on the view model.
 */
package com.bradavo.miband7.devices.miband5

import kotlinx.coroutines.CoroutineScope

internal class UploadFirmwareCoroutine(private val viewModel: FaceDetailBand5ViewModel) : suspend (CoroutineScope) -> Unit {
   override suspend operator fun invoke(scope: CoroutineScope) {
      this.viewModel.syncingDialog.dismiss()
      this.viewModel.syncingLiveData.value = true
   }
}
