/*
 * Downloads a watch-face binary, copies it into app storage, and uploads it to a band over
 * Bluetooth GATT; it also keeps a favourites list and reports downloads to a cloud function.
 * startFirmwareDownload streams the file with progress shown in a dialog, and downloadBinary
 * copies the result. connect opens a GattIo, looks up two services, runs ConnectCoroutine on the
 * main thread, then calls uploadFirmware. uploadFirmware loads the file, sends an info message and
 * loops on control notifications; handleNotification moves the transfer from file start to data to
 * verify. transferActive is the flag shared by that loop and its handlers, and the LiveData fields
 * report download state, failure and completion to the UI.
 */
package com.bradavo.miband7.devices.miband5

import zlc.season.rxdownload4.Progress
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.utils.safeDispose
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.parse.ParseException
import com.parse.ParseCloud
import com.bradavo.miband7.bluetoothFrom9.ByteConversions as ByteUtils
import com.bradavo.miband7.bluetoothFrom9.FirmwareInfo as FaceFileData
import com.bradavo.miband7.bluetoothFrom9.FileLoader
import com.bradavo.miband7.bluetoothFrom9.FirmwareType as FileType
import com.bradavo.miband7.bluetoothFrom9.GattUuids
import dialog.ActionDialog
import gatt.connectGattIo
import gatt.GattIo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import com.bradavo.miband7.R.style as AnimIds
import com.bradavo.miband7.R.id as ViewIds
import com.bradavo.miband7.R.layout as LayoutIds
import com.bradavo.miband7.R.string as StringIds
import app.watchface2.showErrorToast
import app.watchface2.showSuccessToast
import app.watchface2.PreferenceStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import java.io.File
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@SuppressLint("StaticFieldLeak")
@HiltViewModel
class FaceDetailBand5ViewModel @Inject constructor(private val preferences: PreferenceStore, private val context: Context) : ViewModel() {

    /**
     * Subscription of the running download; it is set only once startFirmwareDownload runs, so
     * onCleared checks isInitialized first.
     */
    private lateinit var binDispose: Disposable

    private lateinit var downloadingDialog: ActionDialog
    /**
     * Each dialog builder reassigns this field, so updateProgress writes to whichever dialog was
     * shown last.
     */
    internal lateinit var progressBar: TextRoundCornerProgressBar

    /**
     * Nothing here reassigns it, so the acknowledgement byte written during and after the data
     * transfer is 0.
     */
    private var ackCode: Byte = 0

    private lateinit var serviceFirmware: BluetoothGattService
    private var firmwareData: FaceFileData? = null
    private lateinit var serviceBand1: BluetoothGattService

    private lateinit var gattIo: GattIo

    /**
     * Notifications are read as [commandPrefix, command echoed back, status], and the status must
     * equal successFlag.
     */
    private val commandPrefix: Byte = 0x10
    private val successFlag: Byte = 0x01
    private val fileStartCode: Byte = 0x01
    private val watchFaceCode: Byte = 0x03
    private val verifyCode: Byte = 0x04
    private val rebootCode: Byte = 0x05

    internal lateinit var syncingDialog: ActionDialog

    private val downloadLiveData = MutableLiveData<Boolean>()
    internal val syncingLiveData = MutableLiveData<Boolean>()

    internal val firmwareDoneLiveData = MutableLiveData<Boolean>()

    /**
     * While true, uploadFirmware keeps awaiting notifications; every failure branch and the verify
     * success clear it.
     */
    private var transferActive = true

    /**
     * uploadFirmware overwrites this from the SDK level before any data is sent.
     */
    private var chunkSize = 23

    private suspend fun handleNotification(response: ByteArray, ctx: Context) {
        // Only bytes 0 to 2 are read, so any extra bytes in a 6 or 11 byte reply are ignored.
        if (response.size != 3 && response.size != 11 && response.size != 6) {
            Log.e("error", "Notifications should be 3 or 11 bytes long.")
            return
        }
        // For example, [0x10, 0x01, 0x01] acknowledges file start and triggers sendFirmwareData,
        // and [0x10, 0x03, 0x01] triggers the verify command.
        val success = response[2] == successFlag
        if (response[0] == commandPrefix && success) {
            try {
                when (response[1]) {
                    fileStartCode -> {
                        sendFirmwareData()
                    }
                    watchFaceCode -> {
                        sendVerifyCommand()
                    }
                    verifyCode -> {
                        Log.i("MiBand", "WATCH FACE SENT SUCCESSFULLY")
                        // Clearing transferActive ends the loop in uploadFirmware after success.
                        transferActive = false
                        // Dialogs and LiveData.value must be touched on the main thread, while
                        // this runs on the caller's dispatcher.
                        withContext(Dispatchers.Main) {
                            syncingDialog.dismiss()
                            val text = ctx.getString(StringIds.faceSent)
                            ctx.showSuccessToast(text)
                            firmwareDoneLiveData.value = true
                        }
                    }
                    rebootCode -> {
                        Log.i("MIBand", "Reboot command successfully sent.")
                    }
                    else -> {
                        // A success reply for any other command ends the transfer and reports it
                        // through syncingLiveData.
                        transferActive = false
                        Log.e("MIBand", "Unexpected response during firmware update: ")
                        withContext(Dispatchers.Main) {
                            syncingDialog.dismiss()
                            syncingLiveData.value = true
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("MIBand", "Unexpected Error ")
                e.printStackTrace()
                transferActive = false
                // HandleNotificationCoroutine runs on the main thread after any exception from the
                // handlers above.
                withContext(Dispatchers.Main, HandleNotificationCoroutine(this))
            }
        } else {
            Log.e("MIBand", "Unexpected Notification during file upload ")
            println(response[0])
            transferActive = false
            withContext(Dispatchers.Main) {
                syncingDialog.dismiss()
                syncingLiveData.value = true
            }

        }

    }

    @Throws(IOException::class)
    private suspend fun sendVerifyCommand() {
        // The band answers this single byte with a command 0x04 reply, which handleNotification
        // treats as the end of a successful upload.
        val devCfg = serviceFirmware.getCharacteristic(GattUuids.charControl()) ?: throw IOException("char fetch not found")
        gattIo.write(devCfg, byteArrayOf(verifyCode))
    }

    @Throws(IOException::class)
    private suspend fun sendFirmwareData(): Boolean {
        val devCfg = serviceFirmware.getCharacteristic(GattUuids.charControl()) ?: throw IOException("char fetch not found")
        val devDat = serviceFirmware.getCharacteristic(GattUuids.charData()) ?: throw IOException("char activity data not found")
        // Example: 1000 bytes with chunkSize 120 gives 8 full chunks (960 bytes), and the
        // remainder branch then sends the last 40 bytes.
        val data = firmwareData!!.getBytes()
        val length = data.size
        val parts = length / chunkSize
        var progress = 0

        try {
            // Announces the data stream on the control characteristic before any chunk goes to the
            // data characteristic.
            gattIo.write(devCfg, byteArrayOf(watchFaceCode, 1))

            for (i in 0 until parts) {
                val part = data.copyOfRange(i * chunkSize, i * chunkSize + chunkSize)
                gattIo.write(devDat, part)
                progress += chunkSize
                // Progress counts only full chunks: after 4 chunks of the 1000-byte example it
                // reports 480 * 100 / 1000 = 48, and it peaks at 96.
                withContext(Dispatchers.Main, SendFirmwareProgressCoroutine(this, (progress.toFloat() / length * 100).toInt()))
                // Every 100 chunks, send the ack code on the config characteristic
                if (i > 0 && i % 100 == 0) {
                    gattIo.write(devCfg, byteArrayOf(ackCode))
                }
            }
            if (progress < length) {
                val part = data.copyOfRange(parts * chunkSize, length)
                gattIo.write(devDat, part)
            }
            // This final write follows the last byte, so the band can then reply with the
            // watch-face command.
            gattIo.write(devCfg, byteArrayOf(ackCode))
        } catch (e: IOException) {
            Log.e("error", "Unable to send fw to device")
            transferActive = false
            withContext(Dispatchers.Main, SendFirmwareCompleteCoroutine(this))
            return false
        }
        return true

    }

    private suspend fun sendFwInfo(): Boolean {
        try {
            // Firmware Info
            val bytes = ByteUtils.fromUint32(firmwareData!!.getSize())

            // Layout: [0] file start code, [1] file type, [2..5] size, [6..9] CRC32, 10 bytes in
            // all.
            val message = ByteArray(10)
            message[0] = fileStartCode
            message[1] = firmwareData!!.getFirmwareType().getValue()
            message[2] = bytes[0]
            message[3] = bytes[1]
            message[4] = bytes[2]
            message[5] = bytes[3]
            val crc = ByteUtils.fromUint32(firmwareData!!.getCrc32())
            message[6] = crc[0]
            message[7] = crc[1]
            message[8] = crc[2]
            message[9] = crc[3]

            // Header
            if (firmwareData!!.getFirmwareType() == FileType.WATCHFACE) {
                // Watch faces first get a 10-byte header on the band service's fetch
                // characteristic; it copies bytes 18 to 21 of the file, so a file shorter than 22
                // bytes fails here.
                val faceFileBytes = firmwareData!!.getBytes()
                val devHeader = serviceBand1.getCharacteristic(GattUuids.charFetch()) ?: throw IOException("char fetch not found")
                val faceFileInfo = byteArrayOf(0x39, 0x00, 0x00, 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), faceFileBytes[18], faceFileBytes[19], faceFileBytes[20], faceFileBytes[21])
                gattIo.write(devHeader, faceFileInfo)
            }

            val devCfg = serviceFirmware.getCharacteristic(GattUuids.charControl()) ?: throw IOException("char fetch not found")
            gattIo.write(devCfg, message)
        } catch (ex: Exception) {
            // error() throws IllegalStateException, so failures leave through uploadFirmware to
            // the catch in connect instead of returning false.
            error(errorMessage(ex))
        }
        return true
    }

    private fun errorMessage(ex: Exception): String {
            return "Error sending firmware info: " + ex.localizedMessage

    }

    /**
     * Cancelable dialog holding the download progress bar; onDownloadError and downloadBinary
     * dismiss it.
     */
    private fun showDownloadingDialog(ctx: Context, text: String) {
        val inflater = LayoutInflater.from(ctx)
        val dialogViewed: View = inflater.inflate(LayoutIds.progressDialog, null)
        progressBar = dialogViewed.findViewById(ViewIds.progressBar)
        val messageText: TextView = dialogViewed.findViewById(ViewIds.messageText)
        messageText.text = text
        downloadingDialog = ActionDialog(ctx)
        downloadingDialog.setView(dialogViewed)
        downloadingDialog.setCancelable(true)
        downloadingDialog.setAnimation(AnimIds.dialogAnimation)
        downloadingDialog.setFullWidth(true)
        downloadingDialog.show()
    }

    /**
     * handleNotification and connect's catch dismiss syncingDialog, so this must run before the
     * upload can report success or failure.
     */
    internal fun showSyncingDialog(ctx: Context) {
        val inflater = LayoutInflater.from(ctx)
        val dialogViewed: View = inflater.inflate(LayoutIds.progressDialog, null)
        progressBar = dialogViewed.findViewById(ViewIds.progressBar)
        val messageText: TextView = dialogViewed.findViewById(ViewIds.messageText)
        val text = ctx.getString(StringIds.syncing)
        messageText.text = text
        syncingDialog = ActionDialog(ctx)
        syncingDialog.setAnimation(AnimIds.dialogAnimation)
        syncingDialog.setFullWidth(true)
        syncingDialog.setView(dialogViewed)
        syncingDialog.show()
    }

    @Throws(IOException::class)
    private suspend fun uploadFirmware(binUri: Uri, device: BluetoothDevice, ctx: Context) {

        val devCfg = serviceFirmware.getCharacteristic(GattUuids.charControl()) ?: throw IOException("char fetch not found")

        // Notifications are switched on before sendFwInfo so the band's reply to the file-start
        // message is not missed.
        gattIo.enableNotifications(devCfg)
        gattIo.setCharacteristicNotification(devCfg)
        val sdk = Build.VERSION.SDK_INT
        // Chunk size by SDK level: Q, R and S use 120; S_V2 and TIRAMISU use 140; any other level
        // uses 20.
        when (sdk) {
            Build.VERSION_CODES.Q, Build.VERSION_CODES.R, Build.VERSION_CODES.S -> {
                chunkSize = 120
            }
            Build.VERSION_CODES.S_V2, Build.VERSION_CODES.TIRAMISU -> {
                chunkSize = 140
            }
            else -> {
                chunkSize = 20
            }
        }

        val fileLoader = FileLoader(binUri, ctx)
        // firmwareData must be set here because sendFwInfo and sendFirmwareData dereference it
        // with !!.
        firmwareData = fileLoader.load()

        sendFwInfo()

        // Set after sendFwInfo and before the loop, so a flag cleared by an earlier transfer does
        // not stop this one.
        transferActive = true

        try {
            // Each pass awaits one notification, so file start, data and verify take three passes.
            while(transferActive) {
                val data  = gattIo.awaitNotification(devCfg)
                handleNotification(data, ctx)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main, UploadFirmwareCoroutine(this))
        }


    }

    /**
     * The getters expose the mutable LiveData fields as read-only LiveData to observers.
     */
    fun getSyncingLiveData(): LiveData<Boolean> {
        return syncingLiveData
    }

    fun getFirmwareDoneLiveData(): LiveData<Boolean> {
        return firmwareDoneLiveData
    }

    fun getDownloadLiveData(): LiveData<Boolean> {
        return downloadLiveData
    }

    /**
     * The id is appended without a duplicate check; removeFavorite strips every copy.
     */
    fun addFavorite(objectId: String) {
        val faveList = preferences.getStringList("favListBand5")
        faveList.add(objectId)
        preferences.putStringList("favListBand5", faveList)
    }

    fun removeFavorite(objectId: String) {
        val faveList = preferences.getStringList("favListBand5")
        // Loops until indexOf finds nothing, so [a, b, a] minus a becomes [b].
        var index = faveList.indexOf(objectId)
        while (index != -1) {
            faveList.removeAt(index)
            index = faveList.indexOf(objectId)
        }
        preferences.putStringList("favListBand5", faveList)
    }

    /**
     * Maps the fixed English tag names to localized strings; any other string comes back
     * unchanged.
     */
    fun localizeName(string: String): String {
        return when (string) {
            "Digital" -> {
                context.getString(StringIds.digital)
            }
            "English" -> {
                context.getString(StringIds.english)
            }
            "Analog" -> {
                context.getString(StringIds.analog)
            }
            "Colorful" -> {
                context.getString(StringIds.colorful)
            }
            "French" -> {
                context.getString(StringIds.french)
            }
            "German" -> {
                context.getString(StringIds.german)
            }
            "Spanish" -> {
                context.getString(StringIds.spanish)
            }
            "Italian" -> {
                context.getString(StringIds.italian)
            }
            "Russian" -> {
                context.getString(StringIds.russian)
            }
            "Black" -> {
                context.getString(StringIds.black)
            }
            "Multilingual" -> {
                context.getString(StringIds.multilingual)
            }
            "Polish" -> {
                context.getString(StringIds.polish)
            }
            "Portuguese" -> {
                context.getString(StringIds.portuguese)
            }
            "Weather" -> {
                context.getString(StringIds.weather)
            }
            else -> {
                string
            }
        }
    }

    fun updateDownloadCount(objectId: String) {
        println("calling cloud function")
        val params: MutableMap<String, String?> = HashMap()
        params["className"] = "watchFacesBand5"
        params["objectId"] = objectId
        // The result reaches logCloudResult through ParseResultCallback5.
        ParseCloud.callFunctionInBackground("updateDownloads", params, ParseResultCallback5())
    }

    companion object {
        /** Where ParseResultCallback5 hands the result of the updateDownloads cloud function. */
        @JvmStatic
        fun logCloudResult(result: String?, e: ParseException?) {
            if (e == null) {
                // On success the function's result is printed.
                println(result)
            } else {
                e.message
            }
        }
    }

    override fun onCleared() {
        // Disposing the download keeps its callbacks from touching dialogs after the ViewModel is
        // cleared.
        if (::binDispose.isInitialized) {
            binDispose.safeDispose()
        }
        super.onCleared()
    }

    /**
     * Reads the same preference list that addFavorite and removeFavorite write.
     */
    fun isFavorite(objectId: String): Boolean {
        return preferences.getStringList("favListBand5").contains(objectId)
    }

    suspend fun connect(binUri: Uri, device: BluetoothDevice, ctx: Context) {
        println("connecting to $device")

        try {
            // Both services are looked up right after connecting because uploadFirmware and its
            // helpers read them without checks.
            gattIo = connectGattIo(device, ctx.applicationContext)
            serviceBand1 = gattIo.getService(GattUuids.serviceBand())
            serviceFirmware = gattIo.getService(GattUuids.serviceFirmware())
            Log.i("connection", "Mi Band connected")

            // ConnectCoroutine runs on the main thread, presumably to set up the syncing dialog,
            // before the upload starts.
            withContext(Dispatchers.Main, ConnectCoroutine(this, ctx))

            uploadFirmware(binUri, device, ctx)

        } catch (ex: Exception) {
            // A failure before syncingDialog was created leaves nothing to dismiss.
            if (::syncingDialog.isInitialized) syncingDialog.dismiss()
            // Any failure during connect or upload, including the error thrown by sendFwInfo, is
            // reported through syncingLiveData.
            syncingLiveData.value = true
        } finally {
            // However the upload ends, the connection is released.
            if (::gattIo.isInitialized) gattIo.close()
        }

    }

    fun startFirmwareDownload(binUrl: String, context: Context) {
        // Set to true at the start; downloadBinary sets it to false after a successful copy.
        downloadLiveData.value = true
        val downloadText = context.getString(StringIds.downloading)
        showDownloadingDialog(context, downloadText)
        // observeOn puts every callback on the main thread, where the progress bar and dialogs are
        // updated.
        val downloadObservable = binUrl.download()
                .observeOn(AndroidSchedulers.mainThread())
        // onNext updates progress, onComplete copies the file, and onError shows a toast and
        // closes the dialog.
        binDispose = downloadObservable.subscribeBy(
                onError = { onDownloadError(context, it) },
                onComplete = { downloadBinary(binUrl, context) },
                onNext = { updateProgress(it) })
    }

    private fun onDownloadError(ctx: Context, throwable: Throwable) {
        // An unknown host is reported as no internet, and any other failure as a failed download.
        if (throwable is UnknownHostException) {
            ctx.showErrorToast(ctx.getString(StringIds.noInternet))
        } else {
            ctx.showErrorToast(ctx.getString(StringIds.downloadFailed))
        }
        if (::downloadingDialog.isInitialized) {
            downloadingDialog.dismiss()
        }
    }


    private fun downloadBinary(binUrl: String, ctx: Context) {
        // binUrl.file() gives the local file the download was written to.
        val downloadfile = binUrl.file()
        try {
            val folder = ctx.getExternalFilesDir("binFile")
            // The !! throws if external storage is unavailable. The outer catch reports that
            // failure as a failed download and closes the downloading dialog.
            if (!folder?.isDirectory!!) {
                folder.mkdirs()
            }
            // The fixed name means each download replaces the previous binfile.bin, since copyTo
            // is called with overwrite set to true.
            val newFile = File(folder, "binfile.bin")
            File(downloadfile.absolutePath).copyTo(newFile, true)
            try {
                // A failed dismiss is only logged, so downloadLiveData is still updated and the
                // temporary file still removed.
                downloadingDialog.dismiss()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            downloadLiveData.value = false
            // The temporary download file is deleted only after the copy succeeds.
            downloadfile.delete()
        } catch (ex: Exception) {
            ex.printStackTrace()
            onDownloadError(ctx, ex)
        }
    }

    private fun updateProgress(progress: Progress) {
        // For example, 42.7 percent sets the bar to 42.7 and the text to "42 %".
        progressBar.progress = progress.percent().toFloat()
        progressBar.progressText = progress.percent().toInt().toString() + " %"
    }
}
