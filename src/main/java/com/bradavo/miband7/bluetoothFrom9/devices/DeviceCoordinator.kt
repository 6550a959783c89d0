package com.bradavo.miband7.bluetoothFrom9.devices

import android.content.Context
import android.net.Uri
import service.InstallHandler

/**
 * What the app knows about one kind of device: here, which files it can install.
 */
interface DeviceCoordinator {
    /** The handler that checks the file for this kind of device, or null if it takes no such file. */
    fun findInstallHandler(uri: Uri, context: Context): InstallHandler?
}
