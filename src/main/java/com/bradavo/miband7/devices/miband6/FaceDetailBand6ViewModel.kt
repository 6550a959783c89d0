/*
 * Holds the band 6 detail logic. Favourites are kept as an id list in preferences, downloads are
 * counted through a Parse cloud function, and the face is downloaded with rxdownload4 into a fixed
 * file. connect runs the install in a viewModelScope job: it opens GattIo, finds the control and
 * data characteristics, loads the file, and sends the header and file info. It then loops on
 * control notifications, and each acknowledgement starts the next step until transferActive turns
 * false. The download and sync dialogs share the single progressBar field, which progressDialog
 * reassigns, so progress goes to whichever dialog was built last.
 */
package com.bradavo.miband7.devices.miband6

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.Intent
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
import app.watchface2.PreferenceStore
import app.watchface2.loadImage
import app.watchface2.showErrorToast
import app.watchface2.showSuccessToast
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.bradavo.miband7.R
import com.bradavo.miband7.bluetoothFrom9.ByteConversions
import com.bradavo.miband7.bluetoothFrom9.FileLoader
import com.bradavo.miband7.bluetoothFrom9.FirmwareInfo
import com.bradavo.miband7.bluetoothFrom9.FirmwareType
import com.bradavo.miband7.bluetoothFrom9.GattUuids
import com.parse.ParseCloud
import com.parse.ParseException
import dagger.hilt.android.lifecycle.HiltViewModel
import dialog.ActionDialog
import gatt.GattIo
import gatt.connectGattIo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.utils.safeDispose
import java.io.File
import java.io.IOException
import java.net.UnknownHostException
import javax.inject.Inject

/**
 * Band 6 detail logic: favourites, the face download, and the install over GATT. The band 6 speaks
 * the file-transfer protocol of band 5: the face info (type, size, CRC32) on the control
 * characteristic, the data on the data characteristic, then verify; the band acknowledges each
 * step with [0x10, step, 0x01].
 */
@SuppressLint("StaticFieldLeak", "MissingPermission")
@HiltViewModel
class FaceDetailBand6ViewModel @Inject constructor(
    private val preferences: PreferenceStore,
    internal val context: Context
) : ViewModel() {

    /**
     * downloading is set true when a download starts. Only the success path sets it false, after
     * the file has been copied into place, so an error leaves it true.
     */
    private val downloadingData = MutableLiveData<Boolean>()
    val downloading: LiveData<Boolean> get() = downloadingData
    /**
     * finished turns true only when the band acknowledges verify.
     */
    private val finishedData = MutableLiveData<Boolean>()
    val finished: LiveData<Boolean> get() = finishedData

    internal lateinit var syncingDialog: ActionDialog
    internal lateinit var progressBar: TextRoundCornerProgressBar
    /**
     * Assigned by connect. The job's completion closes the GATT connection.
     */
    internal lateinit var job: Job
    private lateinit var downloadingDialog: ActionDialog
    /**
     * Set only once a download starts; onCleared checks isInitialized before disposing it.
     */
    private lateinit var binDispose: Disposable

    private lateinit var gattIo: GattIo
    private lateinit var control: BluetoothGattCharacteristic
    private lateinit var data: BluetoothGattCharacteristic
    private lateinit var face: FirmwareInfo
    /**
     * The notification loop in connect runs while this is true. An acknowledged verify, an
     * unexpected reply or a failed data send clears it.
     */
    private var transferActive = true
    /**
     * Bytes per data write. connect sets it from the SDK level after the file info has gone out
     * and before the loop; this initial value is used only if that line is never reached.
     */
    private var chunkSize = 20

    /**
     * A valid reply reads [responseHeader, step, statusSuccess], where step is cmdFileInfo,
     * cmdData or cmdVerify.
     */
    private val responseHeader: Byte = 0x10
    private val statusSuccess: Byte = 0x01
    private val cmdFileInfo: Byte = 0x01
    private val cmdData: Byte = 0x03
    private val cmdVerify: Byte = 0x04
    /**
     * Written alone on control after every 100th chunk and once more after the last chunk.
     */
    private val cmdAck: Byte = 0x00

    /**
     * Favourites live under favListBand6. Every call reads the list again from preferences.
     */
    fun isFavorite(objectId: String): Boolean = preferences.getStringList("favListBand6").contains(objectId)

    /**
     * Appends without checking for an existing entry, so adding twice stores the id twice.
     * removeFavorite deletes every copy.
     */
    fun addFavorite(objectId: String) {
        val list = preferences.getStringList("favListBand6")
        list.add(objectId)
        preferences.putStringList("favListBand6", list)
    }

    fun removeFavorite(objectId: String) {
        val list = preferences.getStringList("favListBand6")
        list.removeAll { it == objectId }
        preferences.putStringList("favListBand6", list)
    }

    fun loadPreview(imageView: ImageView, url: String) = imageView.loadImage(url)

    /**
     * Turns catalog tag names into localized strings. Any tag not listed is returned unchanged.
     */
    fun translateTag(tag: String): String = when (tag) {
        "English" -> context.getString(R.string.english)
        "Spanish" -> context.getString(R.string.spanish)
        "Portuguese" -> context.getString(R.string.portuguese)
        "Italian" -> context.getString(R.string.italian)
        "German" -> context.getString(R.string.german)
        "French" -> context.getString(R.string.french)
        "Russian" -> context.getString(R.string.russian)
        "Polish" -> context.getString(R.string.polish)
        "Multilingual" -> context.getString(R.string.multilingual)
        "Black" -> context.getString(R.string.black)
        "Colorful" -> context.getString(R.string.colorful)
        "Digital" -> context.getString(R.string.digital)
        "Analog" -> context.getString(R.string.analog)
        "Weather" -> context.getString(R.string.weather)
        else -> tag
    }

    /**
     * Any failure to start the viewer, such as no activity handling ACTION_VIEW, is printed and
     * otherwise ignored.
     */
    fun openYoutubeTutorial(activity: Activity) {
        val uri = Uri.parse("https://www.youtube.com/results?search_query=mi+band+6+custom+watch+face")
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs the updateDownloads cloud function in the background for this face in the
     * watchFacesBand6 class. The reply goes to ParseResultCallback6.
     */
    fun incrementDownloads(objectId: String) {
        val params = hashMapOf("className" to "watchFacesBand6", "objectId" to objectId)
        ParseCloud.callFunctionInBackground("updateDownloads", params, ParseResultCallback6())
    }

    /** Downloads the face into binFile/binfile.bin; downloading turns false when it is there. */
    fun downloadFirmware(binUrl: String, context: Context) {
        downloadingData.value = true
        // progressDialog also points progressBar at this dialog's bar, which onNext then updates.
        downloadingDialog = progressDialog(context, R.string.downloading)
        downloadingDialog.setCancelable(true)
        downloadingDialog.show()
        // observeOn moves the progress, error and completion callbacks to the main thread, because
        // they touch views, toasts and LiveData.
        binDispose = binUrl.download().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = {
                progressBar.setProgress(it.percent().toFloat())
                progressBar.setProgressText("${it.percent().toInt()} %")
            },
            onError = {
                val message = if (it is UnknownHostException) R.string.noInternet else R.string.downloadFailed
                context.showErrorToast(context.getString(message))
                downloadingDialog.dismiss()
            },
            onComplete = {
                try {
                    // The file rxdownload4 saved is copied over any older binfile.bin and then
                    // deleted, so each face is found at the same fixed path.
                    val downloaded = binUrl.file()
                    // getExternalFilesDir can return null. The !! then throws, and the catch below
                    // reports a failed download.
                    val folder = context.getExternalFilesDir("binFile")!!
                    folder.mkdirs()
                    downloaded.copyTo(File(folder, "binfile.bin"), true)
                    downloaded.delete()
                    downloadingDialog.dismiss()
                    downloadingData.value = false
                } catch (e: Exception) {
                    e.printStackTrace()
                    context.showErrorToast(context.getString(R.string.downloadFailed))
                    downloadingDialog.dismiss()
                }
            }
        )
    }

    /**
     * Not cancelable, so the user cannot dismiss it while the transfer runs. It is dismissed when
     * the band acknowledges verify.
     */
    internal fun showSyncDialog(context: Context) {
        syncingDialog = progressDialog(context, R.string.syncing)
        syncingDialog.setCancelable(false)
        syncingDialog.show()
    }

    /**
     * Inflates the progress layout and stores its bar in progressBar as a side effect. It returns
     * an ActionDialog showing that layout.
     */
    private fun progressDialog(context: Context, message: Int): ActionDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.progressDialog, null)
        progressBar = view.findViewById(R.id.progressBar)
        view.findViewById<TextView>(R.id.messageText).text = context.getString(message)
        return ActionDialog(context).setView(view)
    }

    /** Connects to the band and sends it the face file; the work runs in [job], which closes the connection as it ends. */
    fun connect(device: BluetoothDevice, binFileUri: Uri, context: Context) {
        // Running on viewModelScope means clearing the view model cancels the transfer.
        // invokeOnCompletion then closes the connection.
        job = viewModelScope.launch {
            connectCoroutine(context)
            try {
                // Any failure from here through sendFileInfo runs syncDoneCoroutine and ends the
                // job. CancellationException is rethrown so that cancelling is not handled as a
                // failure.
                gattIo = connectGattIo(device, context.applicationContext)
                val firmware = gattIo.getService(GattUuids.serviceFirmware())
                control = firmware.getCharacteristic(GattUuids.charControl()) ?: throw IOException("no control characteristic")
                data = firmware.getCharacteristic(GattUuids.charData()) ?: throw IOException("no data characteristic")
                face = FileLoader(binFileUri, context).load()
                // Notifications on control are enabled before the file info is written, so the
                // band's reply to it can be received.
                gattIo.enableNotifications(control)
                sendFileInfo()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e("MiBand6", "connect failed", e)
                syncDoneCoroutine(context)
                return@launch
            }
            // API 29 to 31 use 120 bytes, API 32 and 33 use 140, and any other level uses 20.
            // sendData runs only after the file-info acknowledgement inside the loop, so it sees
            // this value.
            chunkSize = when (Build.VERSION.SDK_INT) {
                Build.VERSION_CODES.Q, Build.VERSION_CODES.R, Build.VERSION_CODES.S -> 120
                Build.VERSION_CODES.S_V2, Build.VERSION_CODES.TIRAMISU -> 140
                else -> 20
            }
            transferActive = true
            try {
                // Each reply on control is handled in full before the next one is awaited.
                while (transferActive) {
                    handleNotification(gattIo.awaitNotification(control), context)
                }
            } catch (e: IOException) {
                Log.e("MiBand6", "upload failed", e)
                syncDoneCoroutine(context)
                uploadFailureCoroutine()
            }
        }
        // The isInitialized check covers a job that ended before connectGattIo returned.
        job.invokeOnCompletion { if (::gattIo.isInitialized) gattIo.close() }
    }

    /** The face header (size unknown, id at bytes 18..21) to the band service, then the file info. */
    private suspend fun sendFileInfo() {
        val bytes = face.getBytes()
        // Only a watch face gets the header write on the band service. Its last four bytes are the
        // face id, copied from bytes 18 to 21 of the file. A FirmwareInfo shorter than 22 bytes is
        // INVALID, so those indexes exist whenever the type is WATCHFACE.
        if (face.getFirmwareType() == FirmwareType.WATCHFACE) {
            val header = gattIo.getService(GattUuids.serviceBand()).getCharacteristic(GattUuids.charFetch())
                ?: throw IOException("no header characteristic")
            gattIo.write(header, byteArrayOf(0x39, 0, 0, -1, -1, -1, bytes[18], bytes[19], bytes[20], bytes[21]))
        }
        // The file info is [cmdFileInfo, type byte], then the size and the CRC32 as little-endian
        // uint32. Example: a 1000-byte watch face starts 01 0A E8 03 00 00, followed by four CRC
        // bytes.
        val info = byteArrayOf(cmdFileInfo, face.getFirmwareType().getValue()) +
            ByteConversions.fromUint32(face.getSize()) + ByteConversions.fromUint32(face.getCrc32())
        gattIo.write(control, info)
    }

    private suspend fun handleNotification(reply: ByteArray, context: Context) {
        // A reply of any other length is logged and ignored, and the loop waits for the next one.
        if (reply.size != 3 && reply.size != 6 && reply.size != 11) {
            Log.e("MiBand6", "Notifications should be 3, 6 or 11 bytes long.")
            return
        }
        // A failed status or an unknown step stops the loop and runs syncDoneCoroutine.
        if (reply[0] != responseHeader || reply[2] != statusSuccess || (reply[1] != cmdFileInfo && reply[1] != cmdData && reply[1] != cmdVerify)) {
            Log.e("MiBand6", "Unexpected notification during file upload")
            transferActive = false
            syncDoneCoroutine(context)
            return
        }
        // Each acknowledged step starts the next one: file info leads to the data, the data leads
        // to verify, and verify ends the transfer.
        when (reply[1]) {
            cmdFileInfo -> sendData()
            cmdData -> gattIo.write(control, byteArrayOf(cmdVerify))
            cmdVerify -> {
                transferActive = false
                syncingDialog.dismiss()
                context.showSuccessToast(context.getString(R.string.faceSent))
                finishedData.value = true
            }
        }
    }

    /** The data in chunkSize writes, an acknowledgement every 100 of them and one at the end. */
    private suspend fun sendData() {
        val bytes = face.getBytes()
        try {
            // [cmdData, 1] is written on control before the first chunk.
            gattIo.write(control, byteArrayOf(cmdData, 1))
            var i = 0
            // Example: 1000 bytes with chunkSize 120 give 9 writes at offsets 0 to 960, the last
            // one 40 bytes long. Progress reports 12, 24 and so on up to 96, then 100.
            for (offset in bytes.indices step chunkSize) {
                gattIo.write(data, bytes.copyOfRange(offset, minOf(offset + chunkSize, bytes.size)))
                updateProgressCoroutine(minOf(offset + chunkSize, bytes.size) * 100 / bytes.size)
                // i counts chunk writes. With 250 chunks, acknowledgements follow the 100th and
                // 200th writes, plus the final one after the loop.
                if (++i % 100 == 0) gattIo.write(control, byteArrayOf(cmdAck))
            }
            gattIo.write(control, byteArrayOf(cmdAck))
        } catch (e: IOException) {
            Log.e("MiBand6", "Unable to send the face to the band", e)
            // Clearing the flag ends the loop in connect once this handler returns.
            transferActive = false
            sendFailureCoroutine()
        }
    }

    /**
     * Stops a download that is still running. The GATT job ends with viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        if (::binDispose.isInitialized) binDispose.safeDispose()
    }

    companion object {
        /** Where ParseResultCallback6 hands the result of the updateDownloads cloud function. */
        @JvmStatic
        fun logCloudResult(result: String?, exception: ParseException?) {
            // A success prints the result to standard output. A failure logs the exception.
            if (exception == null) println(result) else Log.e("MiBand6", "updateDownloads failed", exception)
        }
    }
}
