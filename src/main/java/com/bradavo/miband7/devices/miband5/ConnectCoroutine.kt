/*
 * Suspending block that, when launched, calls the view model's showSyncingDialog with the context
 * captured at construction.
 */
package com.bradavo.miband7.devices.miband5

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class ConnectCoroutine(private val viewModel: FaceDetailBand5ViewModel, private val context: Context) : suspend (CoroutineScope) -> Unit {
   override suspend operator fun invoke(scope: CoroutineScope) {
      this.viewModel.showSyncingDialog(this.context)
   }
}
