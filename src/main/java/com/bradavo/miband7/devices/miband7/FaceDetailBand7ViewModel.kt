/*
 * Uploads a firmware or watch face file to a band over Bluetooth LE and also serves the face
 * detail screen with image loading, file download, favorites and label translation. connect opens
 * the GATT link, finds the band and firmware services with their control and data characteristics,
 * and then calls uploadFirmware. uploadFirmware enables notifications on the control
 * characteristic, sends the first command and loops on replies. Each reply goes through
 * handleNotification, which writes the next step until keepListening is cleared. chunkLength,
 * packetSize, firmwareInfo and progressBar are shared across these steps, and the result is
 * published through syncCompleted or syncFailed.
 */
package com.bradavo.miband7.devices.miband7

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.parse.ParseCloud
import com.parse.ParseException
import com.bradavo.miband7.R
import com.bradavo.miband7.bluetoothFrom9.Band7FirmwareInfo
import com.bradavo.miband7.bluetoothFrom9.MagicBytes as ByteArrayUtils
import com.bradavo.miband7.bluetoothFrom9.ByteConversions
import com.bradavo.miband7.bluetoothFrom9.FirmwareHeaders
import com.bradavo.miband7.bluetoothFrom9.FirmwareInfo
import com.bradavo.miband7.bluetoothFrom9.FirmwareType
import com.bradavo.miband7.bluetoothFrom9.GattUuids
import dialog.ActionDialog as CustomDialog
import gatt.GattIo
import gatt.connectGattIo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.watchface2.PreferenceStore as PreferencesHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.watchface2.showErrorToast
import app.watchface2.showSuccessToast
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.utils.safeDispose
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.UnknownHostException
import java.nio.ByteBuffer

/**
 * The ViewModel keeps an injected Context plus dialog and view references in fields, which is what
 * the lint suppression covers; lateinit fields that may be read before being set are checked with
 * isInitialized first.
 */
@SuppressLint("StaticFieldLeak")
@HiltViewModel
class FaceDetailBand7ViewModel @Inject constructor(
    private val preferences: PreferencesHelper,
    internal val context: Context
) : ViewModel() {

    internal lateinit var gattIo: GattIo
    internal lateinit var serviceBand: BluetoothGattService
    internal lateinit var serviceFirmware: BluetoothGattService
    /**
     * Stays null until uploadFirmware builds it; the send methods dereference it with !!, so they
     * must only run from replies that arrive after that step.
     */
    private var firmwareInfo: FirmwareInfo? = null
    internal lateinit var syncingDialog: CustomDialog
    private var connectJob: Job? = null
    internal lateinit var charControl: BluetoothGattCharacteristic
    internal lateinit var charData: BluetoothGattCharacteristic
    private lateinit var downloadingDialog: CustomDialog
    private lateinit var binDispose: Disposable
    private lateinit var gifDispose: Disposable
    /**
     * Set by loadImage whenever a loaded image turns out to be a GIF.
     */
    internal lateinit var gifFile: File
    /**
     * Points at the progress bar of whichever dialog was inflated last, downloading or syncing, so
     * download progress and upload progress both write through this one field.
     */
    internal lateinit var progressBar: TextRoundCornerProgressBar
    private val downloading = MutableLiveData<Boolean>()
    internal val syncCompleted = MutableLiveData<Boolean>()
    internal val syncFailed = MutableLiveData<Boolean>()
    /**
     * Bytes per write on charData; uploadFirmware resets it from the SDK level before any chunk is
     * sent.
     */
    private var packetSize = 20
    /**
     * Every accepted notification must start with this byte, and, except for chunk requests, must
     * carry statusSuccess at index 2.
     */
    private val responseHeader: Byte = 16
    private val statusSuccess: Byte = 1
    /**
     * Stays -1 until the band's reply to cmdRequestParameters supplies it; sendFwInfo and
     * sendFirmwareDataChunk both depend on it being set.
     */
    private var chunkLength = -1
    /**
     * Opcodes matched against byte 1 of each reply; the exchange runs request parameters, firmware
     * info, start transfer, chunk and checksum requests, transfer complete, then finalize.
     */
    private val cmdRequestParameters: Byte = -48
    private val cmdSendFwInfo: Byte = -46
    private val cmdStartTransfer: Byte = -45
    private val cmdChunkRequest: Byte = -44
    private val cmdTransferComplete: Byte = -43
    private val cmdFinalizeUpdate: Byte = -42
    private val cmdChecksumRequest: Byte = 3
    private val cmdChecksum: Byte = 4
    private val replyUpdateProgress: Byte = 5
    /**
     * Guards the receive loop in uploadFirmware; the finalize reply and every failure path clear
     * it.
     */
    private var keepListening = true

    fun isFavorite(objectId: String): Boolean {
        // Favorites are stored as a string list under "favListBand7"; addFavorite and
        // removeFavorite use the same key.
        return preferences.getStringList("favListBand7").contains(objectId)
    }

    fun connect(device: BluetoothDevice, uri: Uri, context: Context) {
        println("connecting to $device")
        // The catch sits inside the launched coroutine, so a failed connect reaches it. The
        // syncing dialog exists only once the services are found.
        connectJob = viewModelScope.launch {
            try {
                gattIo = connectGattIo(device, context.applicationContext)
                serviceBand = gattIo.getService(GattUuids.serviceBand())
                serviceFirmware = gattIo.getService(GattUuids.serviceFirmware())
                // The elvis throws turn a missing characteristic into an IOException, which lands
                // in the catch below and sets syncFailed.
                charControl = serviceFirmware.getCharacteristic(GattUuids.charControl())
                    ?: throw IOException("char fetch not found")
                charData = serviceFirmware.getCharacteristic(GattUuids.charData())
                    ?: throw IOException("char activity data not found")
                Log.i("connection", "Mi Band connected")
                // Runs ConnectCoroutine on the main thread before the upload starts;
                // uploadFirmware returns only after its receive loop ends.
                withContext(Dispatchers.Main, ConnectCoroutine(this@FaceDetailBand7ViewModel, context))
                // Failures while enabling notifications or sending the first command are not
                // caught inside uploadFirmware, so they reach this catch.
                uploadFirmware(uri)
            } catch (e: Exception) {
                if (this@FaceDetailBand7ViewModel::syncingDialog.isInitialized) syncingDialog.dismiss()
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                syncFailed.value = true
            } finally {
                // However the upload ends, the connection is released.
                if (this@FaceDetailBand7ViewModel::gattIo.isInitialized) gattIo.close()
            }
        }
    }

    /**
     * Sets downloading, shows the progress dialog and starts the download, with callbacks on the
     * main thread. The Disposable is kept in binDispose so onCleared can stop a running download.
     * On completion the file is copied to binFile/binfile.bin in app storage.
     */
    fun downloadBin(binUrl: String, context: Context) {
        downloading.value = true
        showDownloadingDialog(context)
        val flowable = binUrl.download().observeOn(AndroidSchedulers.mainThread())
        binDispose = flowable.subscribeBy(
            onError = {
                if (it is UnknownHostException) {
                    context.showErrorToast(context.getString(R.string.internet_error))
                } else {
                    context.showErrorToast(context.getString(R.string.error_downloading))
                }
                if (this::downloadingDialog.isInitialized) {
                    downloadingDialog.dismiss()
                }
            },
            onComplete = {
                val file = binUrl.file()
                try {
                    val externalFilesDir = context.getExternalFilesDir("binFile")
                    val isDirectory: Boolean? = externalFilesDir?.isDirectory
                    // isDirectory is null when external storage is unavailable, and the !! then
                    // throws. The outer catch reports it as a failed download and closes the
                    // downloading dialog.
                    if (!isDirectory!!) {
                        externalFilesDir!!.mkdirs()
                    }
                    val target = File(externalFilesDir, "binfile.bin")
                    // Overwrite is true, so a new download replaces any earlier binfile.bin.
                    File(file.absolutePath).copyTo(target, true)
                    // Closing the dialog is wrapped on its own, so a failure there does not skip
                    // clearing downloading or deleting the downloaded file.
                    try {
                        downloadingDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    downloading.value = false
                    file.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                    context.showErrorToast(context.getString(R.string.error_downloading))
                    downloadingDialog.dismiss()
                }
            },
            onNext = {
                progressBar.setProgress(it.percent().toFloat())
                progressBar.setProgressText("${it.percent().toInt()} %")
            }
        )
    }

    /**
     * Reads the whole file behind a content or file Uri through the ContentResolver. It returns
     * null when the resolver gives no stream, and use closes the stream even if reading fails.
     */
    private fun readFileBytes(uri: Uri, context: Context): ByteArray? {
        val stream = context.contentResolver.openInputStream(uri)
        if (stream != null) {
            return stream.buffered().use { it.readBytes() }
        }
        return null
    }

    fun getSyncFailed(): LiveData<Boolean> {
        // Exposed as read-only LiveData so observers cannot post values.
        return syncFailed
    }

    fun getSyncCompleted(): LiveData<Boolean> {
        return syncCompleted
    }

    // Handles one reply from the band's firmware control characteristic.
    internal suspend fun handleNotification(value: ByteArray, context: Context) {
        // The length check comes first, so reading value[2] below is always in bounds.
        if (value.size != 3 && value.size != 6 && value.size != 7 && value.size != 11) {
            Log.e("error", "Notifications should be 3,6,7 or 11 bytes long.")
            return
        }
        // Chunk requests carry an offset where other replies carry a status, so they count as
        // successful whenever they are at least 6 bytes long, whatever byte 2 holds.
        val success = value[2] == statusSuccess || (value[1] == cmdChunkRequest && value.size >= 6)
        if (value[0] == responseHeader && success) {
            try {
                // Each branch answers a reply with the next message, so the band drives the order
                // of the exchange.
                when (value[1]) {
                    cmdRequestParameters -> {
                        chunkLength = ByteConversions.toChunkLength(value)
                        println("got chunk length of $chunkLength")
                        sendFwInfo()
                    }
                    cmdSendFwInfo -> {
                        // Asks the band to start the transfer once it has accepted the firmware
                        // info.
                        gattIo.write(charControl, byteArrayOf(cmdStartTransfer, 1))
                    }
                    cmdStartTransfer -> {
                        // The first chunk always starts at offset 0; later chunks come from the
                        // offsets the band requests.
                        sendFirmwareDataChunk(0)
                    }
                    cmdChecksumRequest -> {
                        sendChecksum()
                    }
                    cmdChunkRequest -> {
                        // The band names the offset it wants next, so a chunk may be sent again if
                        // the same offset is requested.
                        sendFirmwareDataChunk(ByteConversions.toOffset(value))
                    }
                    cmdTransferComplete -> {
                        gattIo.write(charControl, byteArrayOf(cmdFinalizeUpdate))
                    }
                    cmdFinalizeUpdate -> {
                        println("Reached in COMMAND_FINALIZE_UPDATE")
                        // Clearing the flag ends the loop in uploadFirmware after this call
                        // returns.
                        keepListening = false
                        context.showSuccessToast(context.getString(R.string.update_successful))
                        withContext(Dispatchers.Main) {
                            progressBar.setProgress(100.0f)
                            progressBar.setProgressText("100%")
                            syncingDialog.dismiss()
                            syncCompleted.value = true
                        }
                    }
                    // Progress replies are only logged, and the loop keeps waiting.
                    replyUpdateProgress -> {
                        println("Reached in REPLY_UPDATE_PROGRESS")
                    }
                    else -> {
                        // Any other accepted opcode ends the upload as a failure and turns off
                        // notifications.
                        keepListening = false
                        Log.e("MIBand", "Unexpected response during firmware update: ")
                        withContext(Dispatchers.Main) {
                            syncingDialog.dismiss()
                            syncFailed.value = true
                        }
                        gattIo.disableNotifications(charControl)
                    }
                }
            } catch (e: Exception) {
                // Exceptions from any branch, including those rethrown by sendFwInfo, end the
                // upload here.
                Log.e("MIBand", "Unexpected notification during firmware update:  ")
                e.printStackTrace()
                keepListening = false
                withContext(Dispatchers.Main, HandleNotificationCoroutine(this))
                gattIo.disableNotifications(charControl)
            }
            // The return keeps the generic failure below for replies with a wrong header or status
            // only.
            return
        }
        // Reached when the header is not responseHeader or the status check fails.
        Log.e("MIBand", "Unexpected Notification during file upload ")
        keepListening = false
        withContext(Dispatchers.Main) {
            syncingDialog.dismiss()
            syncFailed.value = true
        }
    }

    fun getDownloading(): LiveData<Boolean> {
        return downloading
    }

    fun loadImage(imageView: ImageView, uri: String) {
        // Loads the image into the view with full disk caching. When the result is a GifDrawable,
        // its encoded bytes are also written to temp/temp.gif and the file is kept in gifFile.
        Glide.with(context).load(uri).diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    e?.printStackTrace()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    println("resource is ready")
                    if (resource is GifDrawable) try {
                        val buffer = resource.buffer
                        val externalFilesDir = context.getExternalFilesDir("temp")
                        gifFile = File(externalFilesDir, "temp.gif")
                        val stream = FileOutputStream(gifFile)
                        val capacity = buffer.capacity()
                        val bytes = ByteArray(capacity)
                        (buffer.duplicate().clear() as ByteBuffer).get(bytes)
                        // use closes the stream even when the write throws.
                        stream.use { it.write(bytes, 0, capacity) }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // Returning false in both callbacks lets Glide still deliver the image, or the
                    // error, to the view, also when temp.gif cannot be written.
                    return false
                }
            }).into(imageView)
    }

    fun addFavorite(objectId: String) {
        val list = preferences.getStringList("favListBand7")
        // Appends without a membership check; removeFavorite removes every copy, so duplicates do
        // not survive a removal.
        list.add(objectId)
        preferences.putStringList("favListBand7", list)
    }

    fun removeFavorite(objectId: String) {
        val list = preferences.getStringList("favListBand7")
        var index = list.indexOf(objectId)
        // Repeats the search until nothing is left, so [a, b, a] with a removed becomes [b].
        while (index != -1) {
            list.removeAt(index)
            index = list.indexOf(objectId)
        }
        preferences.putStringList("favListBand7", list)
    }

    private suspend fun sendChecksum() {
        // Answers the band's checksum request with the file's CRC16 as two bytes after
        // cmdChecksum.
        val crcBytes = ByteConversions.fromUint16(firmwareInfo!!.getCrc16())
        gattIo.write(charControl, byteArrayOf(cmdChecksum, crcBytes[0], crcBytes[1]))
    }

    /**
     * Sends one chunk starting at offset as packetSize writes, then a shorter final write for any
     * remainder. For example, with 1000 bytes, chunkLength 400, packetSize 120 and offset 800:
     * remaining and the chunk length are both 200, so one packet covers 800 to 920 and a last one
     * covers 920 to 1000, giving progress 100. An offset at or past the end sends
     * cmdTransferComplete instead.
     */
    internal suspend fun sendFirmwareDataChunk(offset: Int) {
        val fwBytes = firmwareInfo!!.getBytes()
        val totalSize = fwBytes.size
        val remaining = totalSize - offset
        val currentChunkLength = minOf(remaining, chunkLength)
        val packets = currentChunkLength / packetSize
        try {
            if (remaining <= 0) {
                println("shown transfer complete")
                gattIo.write(charControl, byteArrayOf(cmdTransferComplete))
                return
            }
            var bytesSent = 0
            for (i in 0 until packets) {
                val packet = fwBytes.copyOfRange(offset + i * packetSize, offset + i * packetSize + packetSize)
                gattIo.write(charData, packet)
                bytesSent += packetSize
            }
            // The rest of the chunk that does not fill a whole packet.
            if (bytesSent < currentChunkLength) {
                val lastPacket = fwBytes.copyOfRange(
                    packets * packetSize + offset,
                    packets * packetSize + offset + (currentChunkLength - bytesSent)
                )
                gattIo.write(charData, lastPacket)
            }
            val progressPercent = ((offset + currentChunkLength).toFloat() / totalSize * 100).toInt()
            // Hands the percent to SendChunkProgressCoroutine on the main thread.
            withContext(Dispatchers.Main, SendChunkProgressCoroutine(progressPercent, this))
        } catch (e: IOException) {
            Log.e("error", "Unable to send fw to device")
            keepListening = false
            withContext(Dispatchers.Main, SendChunkFailureCoroutine(this))
        }
    }

    /**
     * Builds the 19-byte firmware info command. It holds the type, the size as uint32, CRC32,
     * chunk length as uint16, three fixed bytes, and the size again. Exceptions are printed and
     * thrown on, so handleNotification reports the failure.
     */
    internal suspend fun sendFwInfo() {
        try {
            val size = firmwareInfo!!.getSize()
            val sizeForLog = firmwareInfo!!.getSize()
            println(sizeForLog)
            val sizeBytes = ByteConversions.fromUint32(size)
            val crc32 = firmwareInfo!!.getCrc32()
            // Packs the chunk length the band reported as two bytes for the info command.
            val chunkLengthBytes = ByteConversions.fromUint16(chunkLength)
            val crcBytes = ByteConversions.fromUint32(crc32)
            val bytes = byteArrayOf(
                cmdSendFwInfo, firmwareInfo!!.getFirmwareType().getValue(),
                sizeBytes[0], sizeBytes[1], sizeBytes[2], sizeBytes[3],
                crcBytes[0], crcBytes[1], crcBytes[2], crcBytes[3],
                chunkLengthBytes[0], chunkLengthBytes[1],
                0, 0, 1,
                sizeBytes[0], sizeBytes[1], sizeBytes[2], sizeBytes[3]
            )
            // For watch faces whose data starts with WATCHFACE_HEADER, a message on the band
            // service's fetch characteristic is written before the control command. It holds a
            // fixed two-byte prefix, the size and bytes 18 to 21 of the file. A missing fetch
            // characteristic throws, and the catch rethrows it.
            if (firmwareInfo!!.getFirmwareType() == FirmwareType.WATCHFACE) {
                val fwBytes = firmwareInfo!!.getBytes()
                val charFetch = serviceBand.getCharacteristic(GattUuids.charFetch())
                    ?: throw IOException("char fetch not found")
                if (ByteArrayUtils.startsWith(fwBytes, FirmwareHeaders.WATCHFACE_HEADER)) {
                    gattIo.write(
                        charFetch,
                        byteArrayOf(
                            57, 0,
                            sizeBytes[0], sizeBytes[1], sizeBytes[2], sizeBytes[3],
                            fwBytes[18], fwBytes[19], fwBytes[20], fwBytes[21]
                        )
                    )
                }
            }
            // The firmware info command is written last, after any watch face message.
            gattIo.write(charControl, bytes)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    private fun showDownloadingDialog(context: Context) {
        // Inflating the layout rebinds progressBar, so download progress goes to this dialog from
        // now on.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null)
        progressBar = view.findViewById(R.id.progress_bar)
        view.findViewById<TextView>(R.id.progress_title).text = context.getString(R.string.downloading)
        val dialog = CustomDialog(context)
        dialog.setView(view)
        dialog.setBackgroundColor(R.color.dialog_background)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        downloadingDialog = dialog
    }

    internal fun showSyncingDialog(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null)
        progressBar = view.findViewById(R.id.progress_bar)
        view.findViewById<TextView>(R.id.progress_title).text = context.getString(R.string.syncing)
        val dialog = CustomDialog(context)
        // The field is assigned before show, so failure handlers can dismiss the dialog once this
        // method has run.
        syncingDialog = dialog
        dialog.setView(view)
        dialog.setBackgroundColor(R.color.dialog_background)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    internal suspend fun uploadFirmware(uri: Uri) {
        // Notifications are enabled before the first command is written, so the band's reply to
        // the parameter request can be received.
        gattIo.setCharacteristicNotification(charControl)
        gattIo.enableNotifications(charControl)
        firmwareInfo = Band7FirmwareInfo(readFileBytes(uri, context))
        gattIo.write(charControl, byteArrayOf(cmdRequestParameters))
        // Larger packets are only used on Android 10 to 13.
        packetSize = when (Build.VERSION.SDK_INT) {
            29, 30, 31, 32, 33 -> 120
            else -> 20
        }
        keepListening = true
        try {
            while (keepListening) {
                // Each call suspends until the next notification, and handleNotification runs
                // inline, so replies are handled one at a time in arrival order.
                val value = gattIo.awaitNotification(charControl)
                handleNotification(value, context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main, UploadFirmwareCoroutine(this))
        }
    }

    fun translate(string: String): String {
        // Maps known English tag names to localized strings; any other string comes back
        // unchanged, so "Chinese" returns "Chinese".
        when (string) {
            "Polish" -> return context.getString(R.string.polish)
            "Portuguese" -> return context.getString(R.string.portuguese)
            "Weather" -> return context.getString(R.string.weather)
            "Russian" -> return context.getString(R.string.russian)
            "Digital" -> return context.getString(R.string.digital)
            "Colorful" -> return context.getString(R.string.colorful)
            "Italian" -> return context.getString(R.string.italian)
            "Spanish" -> return context.getString(R.string.spanish)
            "English" -> return context.getString(R.string.english)
            "Black" -> return context.getString(R.string.black)
            "Multilingual" -> return context.getString(R.string.multilingual)
            "Analog" -> return context.getString(R.string.analog)
            "French" -> return context.getString(R.string.french)
            "German" -> return context.getString(R.string.german)
        }
        return string
    }

    fun updateDownloads(objectId: String) {
        println("calling cloud function")
        val params = HashMap<String, String>()
        params["className"] = "watchFacesBand7"
        params["objectId"] = objectId
        // Calls the "updateDownloads" cloud function in the background with the class name and
        // objectId, without blocking the caller.
        ParseCloud.callFunctionInBackground(
            "updateDownloads",
            params,
            ParseResultCallback7()
        )
    }

    override fun onCleared() {
        super.onCleared()
        // The guards are needed because reading a lateinit field before it is set throws, and
        // neither download may have started.
        if (this::gifDispose.isInitialized) {
            gifDispose.safeDispose()
        }
        if (this::binDispose.isInitialized) {
            binDispose.safeDispose()
        }
    }

    companion object {
        /** Where ParseResultCallback7 hands the result of the updateDownloads cloud function. */
        @JvmStatic
        fun logCloudResult(result: String?, e: ParseException?) {
            // Prints the result when the call succeeded and the error message otherwise.
            if (e == null) {
                println(result)
            } else {
                println(e.message)
            }
        }
    }
}
