package com.bradavo.miband7.views

import com.bradavo.miband7.bluetoothFrom9.FirmwareDetector
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body run on the IO dispatcher once a file is picked: reads the picked file and logs its size and kind.
 * The install itself checks the file again through the coordinator's InstallHandler.
 */
internal class FileSelectedCoroutine(private val activity: CustomWatchFace) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val uri = activity.binFileUri ?: return
        val bytes = activity.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        println("Selected file has ${bytes.size} bytes, type ${FirmwareDetector(bytes).firmwareType}")
    }
}
