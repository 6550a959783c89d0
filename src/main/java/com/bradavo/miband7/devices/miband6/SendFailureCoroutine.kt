/*
 * On a failed send, dismisses the syncing dialog and shows a toast.
 */
package com.bradavo.miband7.devices.miband6

import app.watchface2.showToast

internal suspend fun FaceDetailBand6ViewModel.sendFailureCoroutine() {
    syncingDialog.dismiss()
    context.showToast("Unable to send watch face to device.")
}
