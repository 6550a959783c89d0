/*
 * Suspending block that closes the view model's syncing dialog and then publishes true through
 * syncingLiveData.
 */
package com.bradavo.miband7.devices.miband5

import kotlinx.coroutines.CoroutineScope

internal class SendFirmwareCompleteCoroutine(private val viewModel: FaceDetailBand5ViewModel) : suspend (CoroutineScope) -> Unit {
   override suspend operator fun invoke(scope: CoroutineScope) {
      this.viewModel.syncingDialog.dismiss()
      this.viewModel.syncingLiveData.value = true
   }
}
