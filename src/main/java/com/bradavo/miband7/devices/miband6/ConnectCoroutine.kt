/*
 * Connecting only opens the sync dialog, using the passed context.
 */
package com.bradavo.miband7.devices.miband6

import android.content.Context

internal suspend fun FaceDetailBand6ViewModel.connectCoroutine(context: Context) {
    showSyncDialog(context)
}
