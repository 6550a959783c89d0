/*
 * Suspending block that dismisses the view model's syncing dialog, then sets syncingLiveData to
 * true.
 */
package com.bradavo.miband7.devices.miband5

import kotlinx.coroutines.CoroutineScope

internal class HandleNotificationCoroutine(private val viewModel: FaceDetailBand5ViewModel) : suspend (CoroutineScope) -> Unit {
   override suspend operator fun invoke(scope: CoroutineScope) {
      this.viewModel.syncingDialog.dismiss()
      // LiveData's value setter must be called on the main thread.
      this.viewModel.syncingLiveData.value = true
   }
}
