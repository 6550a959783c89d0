/*
 * After a sync, closes the syncing dialog, then shows the syncDoneMessage string through
 * showErrorToast.
 */
package com.bradavo.miband7.devices.miband6

import android.content.Context
import com.bradavo.miband7.R.string as Strings
import app.watchface2.showErrorToast

internal suspend fun FaceDetailBand6ViewModel.syncDoneCoroutine(context: Context) {
    syncingDialog.dismiss()
    val message = context.getString(Strings.syncDoneMessage)
    context.showErrorToast(message)
}
