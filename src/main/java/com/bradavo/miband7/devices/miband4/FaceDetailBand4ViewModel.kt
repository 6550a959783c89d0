/*
 * Manages a watch face file for a band: it keeps a favorites list in preferences, maps category
 * labels to localized strings, reports downloads to a Parse cloud function, downloads the file
 * with a progress dialog and copies it into the app's external files folder. It then opens a GATT
 * connection, writes a file info record and runs a loop that awaits control notifications, each
 * passed to handleNotification, which sends the data chunks, the commit or ends the loop. connect
 * must run first because it sets gattIo and both services, and it shows the syncing dialog that
 * every later failure or success path dismisses. The shared state is firmwareFile, chunkSize,
 * firmwareUpdating, progressBar and the dialogs, and results reach the UI through the three
 * LiveData fields.
 */
package com.bradavo.miband7.devices.miband4

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import gatt.GattIo
import gatt.connectGattIo as connectGatt
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.parse.FunctionCallback
import com.parse.ParseCloud
import com.parse.ParseException
import com.bradavo.miband7.R
import com.bradavo.miband7.bluetoothFrom9.ByteConversions as ByteUtils
import com.bradavo.miband7.bluetoothFrom9.FirmwareInfo as FaceFileData
import com.bradavo.miband7.bluetoothFrom9.FileLoader
import com.bradavo.miband7.bluetoothFrom9.FirmwareType as FileType
import com.bradavo.miband7.bluetoothFrom9.GattUuids
import dialog.ActionDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.watchface2.PreferenceStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.watchface2.showErrorToast
import app.watchface2.showSuccessToast
import zlc.season.rxdownload4.Progress
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.utils.safeDispose

/**
 * The class keeps a Context, dialogs and a progress bar view as fields, so the static field leak
 * lint warning is suppressed.
 */
@SuppressLint("StaticFieldLeak")
@HiltViewModel
class FaceDetailBand4ViewModel @Inject constructor(private val preferences: PreferenceStore, private val context: Context) : ViewModel() {

    /**
     * Set only in connect; every send method uses it, so none may run before connect.
     */
    private lateinit var gattIo: GattIo
    /**
     * Loop condition of uploadFirmware; set true before the loop and cleared by handleNotification
     * on success, unexpected replies or errors, and by sendFirmwareData on an IOException.
     */
    private var firmwareUpdating = true
    /**
     * Bytes per data write; uploadFirmware replaces this value based on the SDK level before any
     * data is sent.
     */
    private var chunkSize = 23

    private lateinit var downloadingDialog: ActionDialog
    internal lateinit var syncingDialog: ActionDialog
    /**
     * Reassigned by each dialog builder, so progress updates go to whichever dialog was shown
     * last.
     */
    internal lateinit var progressBar: TextRoundCornerProgressBar
    /**
     * Holds only the latest download; a second startFirmwareDownload overwrites it, and onCleared
     * disposes only that one.
     */
    private lateinit var binDispose: Disposable

    /**
     * True from the start of a download until the file is copied; the error paths leave it
     * unchanged.
     */
    private val downloading = MutableLiveData<Boolean>()
    val downloadingLiveData: LiveData<Boolean> get() = downloading

    /**
     * Set true when an upload stops on an unexpected reply or when connect fails.
     */
    internal val syncDone = MutableLiveData<Boolean>()
    val syncDoneLiveData: LiveData<Boolean> get() = syncDone

    /**
     * Set true only when the watchFaceDoneCode notification arrives.
     */
    private val watchFaceSent = MutableLiveData<Boolean>()
    val watchFaceSentLiveData: LiveData<Boolean> get() = watchFaceSent

    private lateinit var serviceFirmware: BluetoothGattService
    private lateinit var serviceBand1: BluetoothGattService
    /**
     * Null until uploadFirmware loads it; sendFwInfo and sendFirmwareData dereference it with !!.
     */
    private var firmwareFile: FaceFileData? = null

    /**
     * A notification is read as header, echoed command code, status; the command codes also start
     * the writes to the control characteristic.
     */
    private val commandHeader: Byte = 0x10
    private val successCode: Byte = 0x01
    private val dataStartCode: Byte = 0x01
    private val verifyCode: Byte = 0x03
    private val watchFaceDoneCode: Byte = 0x04
    private val rebootCode: Byte = 0x05

    /**
     * Never reassigned in this class, so each acknowledgement write is the single byte 0.
     */
    private var ackCode: Byte = 0


    /**
     * No duplicate check, so adding an id twice stores it twice; removeFavorite handles that case.
     */
    fun addFavorite(objectId: String) {
        val list = preferences.getStringList("favListBand4")
        list.add(objectId)
        preferences.putStringList("favListBand4", list)
    }

    fun removeFavorite(objectId: String) {
        val list = preferences.getStringList("favListBand4")
        // Removes every occurrence, e.g. [a, b, a] with a removed becomes [b].
        var index = list.indexOf(objectId)
        while (index != -1) {
            list.removeAt(index)
            index = list.indexOf(objectId)
        }
        preferences.putStringList("favListBand4", list)
    }

    /**
     * Reads the stored list on each call, so it reflects the latest add or remove.
     */
    fun isFavorite(objectId: String): Boolean {
        return objectId in preferences.getStringList("favListBand4")
    }

    /**
     * Known labels map to string resources; any other label is returned unchanged, e.g. "Retro"
     * stays "Retro".
     */
    fun getLanguageName(string: String): String {
        return when (string) {
            "English" -> context.getString(R.string.english)
            "Spanish" -> context.getString(R.string.spanish)
            "Portuguese" -> context.getString(R.string.portuguese)
            "Italian" -> context.getString(R.string.italian)
            "German" -> context.getString(R.string.german)
            "French" -> context.getString(R.string.french)
            "Russian" -> context.getString(R.string.russian)
            "Polish" -> context.getString(R.string.polish)
            "Black" -> context.getString(R.string.black)
            "Multilingual" -> context.getString(R.string.multilingual)
            "Digital" -> context.getString(R.string.digital)
            "Analog" -> context.getString(R.string.analog)
            "Colorful" -> context.getString(R.string.colorful)
            "Weather" -> context.getString(R.string.weather)
            else -> string
        }
    }

    /**
     * Runs in the background and returns immediately; only a successful result is printed.
     */
    fun countDownload(objectId: String) {
        println("calling cloud function")
        ParseCloud.callFunctionInBackground(
            "updateDownloads",
            hashMapOf(Pair("className", "watchFaces"), Pair("objectId", objectId)),
            FunctionCallback<String> { result, error: ParseException? ->
                if (error == null) {
                    println(result)
                } else {
                    error.message
                }
            }
        )
    }

    override fun onCleared() {
        // Guarded because no download may have started before the view model is cleared.
        if (::binDispose.isInitialized) {
            binDispose.safeDispose()
        }
        super.onCleared()
    }

    /**
     * Each progress event updates the bar, completion copies the file, and an error shows a toast;
     * all run on the main thread, which the LiveData assignment and view updates need.
     */
    fun startFirmwareDownload(binUrl: String, context: Context) {
        downloading.value = true

        val text = context.getString(R.string.downloading)

        showDownloadingDialog(context, text)

        binDispose =
            binUrl.download()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { handleDownloadError(context, it) },
                    onComplete = { downloadFirmwareFile(binUrl, context) },
                    onNext = { updateDownloadProgress(it) })
    }

    /**
     * Builds a non-cancelable dialog and rebinds progressBar to its bar for
     * updateDownloadProgress.
     */
    private fun showDownloadingDialog(context: Context, text: String?) {
        val inflater = LayoutInflater.from(context)
        val downloadingLayout: View = inflater.inflate(R.layout.layout_downloading, null)
        progressBar =
            downloadingLayout.findViewById(R.id.download_progressbar)
        val downloadText: TextView = downloadingLayout.findViewById(R.id.band_alert_text)
        downloadText.text = text
        downloadingDialog = ActionDialog(context)
        downloadingDialog.setView(downloadingLayout)
        downloadingDialog.setCancelable(false)
        downloadingDialog.setStyle(R.style.Theme_AppCompat_Light_Dialog_Alert)
        downloadingDialog.setIndeterminate(true)
        downloadingDialog.show()
    }

    /**
     * Same layout as the download dialog, but setCancelable is not called; its bar is the one
     * sendFirmwareData updates.
     */
    private fun showSyncingDialog(context: Context) {
        val inflater = LayoutInflater.from(context)
        val downloadingLayout: View = inflater.inflate(R.layout.layout_downloading, null)
        progressBar =
            downloadingLayout.findViewById(R.id.download_progressbar)
        val downloadText: TextView = downloadingLayout.findViewById(R.id.band_alert_text)
        downloadText.text = context.getString(R.string.syncing)
        syncingDialog = ActionDialog(context)
        syncingDialog.setStyle(R.style.Theme_AppCompat_Light_Dialog_Alert)
        syncingDialog.setIndeterminate(true)
        syncingDialog.setView(downloadingLayout)
        syncingDialog.show()
    }

    internal fun callShowSyncingDialog(context: Context) = showSyncingDialog(context)

    /**
     * Sent by handleNotification after a verifyCode reply; a later watchFaceDoneCode notification
     * ends the loop.
     */
    private suspend fun sendCommitCommand() {
        val characteristic = serviceFirmware.getCharacteristic(GattUuids.charControl())
            ?: throw IOException("char fetch not found")
        gattIo.write(characteristic, byteArrayOf(watchFaceDoneCode))
    }

    /**
     * Writes verifyCode with 0x01 to the control characteristic, then the file in chunkSize pieces
     * to the data characteristic. For 1000 bytes and chunkSize 120 the loop sends 8 chunks (960
     * bytes), then one 40 byte tail, then a final acknowledgement.
     */
    private suspend fun sendFirmwareData(): Boolean {
        val characteristic = serviceFirmware.getCharacteristic(GattUuids.charControl())
            ?: throw IOException("char fetch not found")
        val characteristicFw = serviceFirmware.getCharacteristic(GattUuids.charData())
            ?: throw IOException("char activity data not found")

        val bytes = firmwareFile!!.getBytes()
        val numBytesToSend = bytes.size

        // Integer division; the bytes left over are sent after the loop.
        val loopIterations = numBytesToSend / chunkSize

        try {
            gattIo.write(
                characteristic,
                byteArrayOf(verifyCode, 0x01)
            )

            var offset = 0
            for (i in 0 until loopIterations) {
                val chunk = bytes.copyOfRange(offset, offset + chunkSize)
                gattIo.write(characteristicFw, chunk)

                offset += chunkSize

                // Float division keeps small fractions, e.g. offset 120 of 1000 gives 12 instead
                // of 0.
                val progress = (offset.toFloat() / numBytesToSend * 100).toInt()
                withContext(Dispatchers.Main) {
                    progressBar.setProgress(progress.toFloat())
                }

                // acknowledge every 100 chunks
                if (i > 0 && i % 100 == 0) {
                    gattIo.write(characteristic, byteArrayOf(ackCode))
                }
            }

            // Here offset equals loopIterations * chunkSize, so the tail is shorter than one
            // chunk.
            if (offset < numBytesToSend) {
                val chunk = bytes.copyOfRange(loopIterations * chunkSize, numBytesToSend)
                gattIo.write(characteristicFw, chunk)
            }

            gattIo.write(characteristic, byteArrayOf(ackCode))

        } catch (ex: IOException) {
            Log.e("error", "Unable to send fw to device")
            firmwareUpdating = false

            withContext(Dispatchers.Main) {
                syncingDialog.dismiss()
            }

            return false
        }

        return true
    }

    /**
     * Builds a 10 byte record: dataStartCode, file type value, the four size bytes, then the four
     * CRC32 bytes. Any exception becomes an IllegalStateException that passes through
     * uploadFirmware to connect's catch.
     */
    private suspend fun sendFwInfo(): Boolean {
        try {
            val fileSize: ByteArray = ByteUtils.fromUint32(firmwareFile!!.getSize())

            val fwChecksum: ByteArray = ByteUtils.fromUint32(firmwareFile!!.getCrc32())

            val newFwInfo = ByteArray(10)
            newFwInfo[0] = dataStartCode
            newFwInfo[1] = firmwareFile!!.getFirmwareType().getValue()
            newFwInfo[2] = fileSize[0]
            newFwInfo[3] = fileSize[1]
            newFwInfo[4] = fileSize[2]
            newFwInfo[5] = fileSize[3]
            newFwInfo[6] = fwChecksum[0]
            newFwInfo[7] = fwChecksum[1]
            newFwInfo[8] = fwChecksum[2]
            newFwInfo[9] = fwChecksum[3]

            // Watch faces first get a separate record written to the band service's fetch
            // characteristic.
            if (firmwareFile!!.getFirmwareType() === FileType.WATCHFACE) {

                val faceFileBytes = firmwareFile!!.getBytes()

                val characteristicWatchFace: BluetoothGattCharacteristic = serviceBand1.getCharacteristic(GattUuids.charFetch())
                    ?: throw IOException("char fetch not found")

                // Indexing bytes 18 to 21 needs a file of at least 22 bytes; a shorter one throws
                // and is wrapped below.
                val faceFileInfo = byteArrayOf(
                    (0x09 + 0x30).toByte(), 0x00, 0x00, 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(),
                    faceFileBytes[18], faceFileBytes[19], faceFileBytes[20], faceFileBytes[21]
                )

                gattIo.write(characteristicWatchFace, faceFileInfo)
            }

            val characteristic: BluetoothGattCharacteristic = serviceFirmware.getCharacteristic(GattUuids.charControl())
                ?: throw IOException("char fetch not found")

            gattIo.write(characteristic, newFwInfo)
        } catch (ex: Exception) {
            throw IllegalStateException(describeFwInfoError(ex))
        }
        return true
    }

    private fun describeFwInfoError(ex: Exception): String {
        return "Error sending firmware info: " + ex.localizedMessage
    }

    /**
     * Sets up notifications, picks the chunk size, loads the file and sends the info record, then
     * hands control to the notification loop.
     */
    private suspend fun uploadFirmware(uri: Uri, device: BluetoothDevice, context: Context) {
        val characteristic = serviceFirmware.getCharacteristic(GattUuids.charControl())
            ?: throw IOException("char fetch not found")

        // Both notification calls come before any write, so the reply to the info record arrives
        // on a characteristic already listened to.
        gattIo.enableNotifications(characteristic)

        gattIo.setCharacteristicNotification(characteristic)

        // For example API 33 (TIRAMISU) gives 140 bytes, API 29 gives 120, and any level not
        // listed gives 20.
        chunkSize = when (Build.VERSION.SDK_INT) {
            Build.VERSION_CODES.Q,
            Build.VERSION_CODES.R,
            Build.VERSION_CODES.S -> 120
            Build.VERSION_CODES.S_V2,
            Build.VERSION_CODES.TIRAMISU -> 140
            else -> 20
        }

        val fileLoader = FileLoader(uri, context)
        // A failed load throws before anything is written and is handled by connect.
        firmwareFile = fileLoader.load()

        sendFwInfo()

        // Reset because a previous upload may have left it false.
        firmwareUpdating = true
        try {
            // Each notification drives the next protocol step: dataStartCode sends data,
            // verifyCode sends the commit, and watchFaceDoneCode reports success. The loop ends
            // only when a handler clears firmwareUpdating, as success and failures do, or the read
            // throws.
            while (firmwareUpdating) {
                val response: ByteArray = gattIo.awaitNotification(characteristic)

                handleNotification(response, context)

            }
        } catch (e: Exception) {
            // Mostly reached when awaitNotification throws, since handleNotification catches its
            // own errors; the exception is not rethrown, so syncDone is not set here.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                syncingDialog.dismiss()
            }
        }
    }


    /**
     * Checks the length, then the status byte, then dispatches on the echoed command code.
     */
    private suspend fun handleNotification(response: ByteArray, context: Context) {
        // Lengths 3, 6 and 11 pass; any other is skipped without stopping the loop, so the next
        // notification is awaited.
        if (response.size != 3 && response.size != 11 && response.size != 6) {
            Log.e("error", "Notifications should be 3 or 11 bytes long.")
            return
        }
        // For example [0x10, 0x01, 0x01] has the right header and success status, so dataStartCode
        // starts the data transfer.
        val lastCommandSuccess = response[2] == successCode

        if (response[0] == commandHeader && lastCommandSuccess) {
            try {
                when (response[1]) {
                    dataStartCode -> sendFirmwareData()
                    verifyCode -> sendCommitCommand()
                    // The one success path: it stops the loop, shows a toast and sets
                    // watchFaceSent.
                    watchFaceDoneCode -> {
                        Log.i("MiBand", "WATCH FACE SENT SUCCESSFULLY")
                        firmwareUpdating = false
                        withContext(Dispatchers.Main) {
                            syncingDialog.dismiss()
                            val text = context.getString(R.string.watchFaceSent)
                            context.showSuccessToast(text)
                            watchFaceSent.value = true
                        }
                    }
                    // firmwareUpdating stays true, so the loop keeps waiting.
                    rebootCode -> {
                        Log.i("MIBand", "Reboot command successfully sent.")
                    }
                    else -> {
                        // Any other code ends the upload and reports it through syncDone.
                        firmwareUpdating = false
                        Log.e("MIBand", "Unexpected response during firmware update: ")
                        withContext(Dispatchers.Main) {
                            syncingDialog.dismiss()
                            syncDone.value = true
                        }
                    }
                }
            } catch (ex: Exception) {
                Log.e("MIBand", "Unexpected Error ")
                ex.printStackTrace()
                firmwareUpdating = false
                withContext(Dispatchers.Main) {
                    syncingDialog.dismiss()
                }
            }
        } else {
            // A wrong header or failed status also ends it, e.g. [0x10, 0x01, 0x02].
            Log.e("MIBand", "Unexpected Notification during file upload ")
            println(response[0])
            firmwareUpdating = false
            withContext(Dispatchers.Main) {
                syncingDialog.dismiss()
                syncDone.value = true
            }
        }
    }

    private fun handleDownloadError(context: Context, throwable: Throwable) {
        // A host lookup failure gets the no-internet message; every other error gets the generic
        // one.
        if (throwable is UnknownHostException) {
            val text = context.getString(R.string.noInternet)
            context.showErrorToast(text)
        } else {
            val text = context.getString(R.string.downloading_error)
            context.showErrorToast(text)
        }
        // Dismissed only if a download dialog was ever created.
        if (::downloadingDialog.isInitialized) {
            downloadingDialog.dismiss()
        }
    }

    /**
     * Copies the downloaded file to binFile/binfile.bin, replacing any earlier copy, then deletes
     * the downloaded file.
     */
    private fun downloadFirmwareFile(binUrl: String, context: Context) {
        val file = binUrl.file()

        try {
            // getExternalFilesDir can return null when storage is unavailable. The !! below then
            // throws, and the outer catch reports a failed download, so downloading stays true.
            val externalFilesDir = context.getExternalFilesDir("binFile")

            val dirExists = externalFilesDir?.isDirectory
            if (!dirExists!!) {
                externalFilesDir?.mkdirs()
            }

            val fileToWrite = File(externalFilesDir, "binfile.bin")
            File(file.absolutePath).copyTo(fileToWrite, overwrite = true)
            try {
                // A failed dismiss is only logged, so completion still clears downloading.
                downloadingDialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            downloading.value = false
            file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
            handleDownloadError(context, e)
        }
    }

    private fun updateDownloadProgress(progress: Progress) {
        // The same percent sets the bar and the label, e.g. 42.7 gives "42 %".
        progressBar.setProgress(progress.percent().toFloat())
        progressBar.setProgressText((progress.percent()).toInt().toString() + " %")
    }

    /**
     * Must be called from a coroutine; it connects with the application context, looks up both
     * services, shows the syncing dialog on the main thread, then runs the whole upload before
     * returning.
     */
    suspend fun connect(uri: Uri, device: BluetoothDevice, context: Context) {
        println("connecting to $device")
        try {
            val contextApp = context.applicationContext
            gattIo = connectGatt(device, contextApp)
            serviceBand1 = gattIo.getService(GattUuids.serviceBand())
            serviceFirmware = gattIo.getService(GattUuids.serviceFirmware())
            Log.i("connection", "Mi Band connected")
            withContext(Dispatchers.Main) {
                showSyncingDialog(context)
            }
            uploadFirmware(uri, device, context)
        } catch (ex: Exception) {
            // This runs on whatever dispatcher called connect. If the failure happens before
            // showSyncingDialog, syncingDialog is still uninitialized, and is not dismissed.
            if (::syncingDialog.isInitialized) syncingDialog.dismiss()
            syncDone.value = true
        } finally {
            // However the upload ends, the connection is released.
            if (::gattIo.isInitialized) gattIo.close()
        }
    }
}
