package com.bradavo.miband7.bluetoothFrom9.devices.xiaomi.miband9

import android.content.Context
import android.net.Uri
import com.bradavo.miband7.bluetoothFrom9.devices.DeviceCoordinator
import service.InstallHandler

/**
 * The Xiaomi Smart Band 9: it takes any file the user picks, and its handler checks it.
 */
class MiBand9Coordinator : DeviceCoordinator {
    /**
     * Never null: every picked file gets a handler, and the handler decides whether the file fits.
     */
    override fun findInstallHandler(uri: Uri, context: Context): InstallHandler = InstallHandler(uri, context)
}
