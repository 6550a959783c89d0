/*
 * Uploads a watch-face file to a band over Bluetooth LE by running a command-and-reply exchange on
 * a firmware control characteristic and sending the file's bytes on a data characteristic. connect
 * looks up the services and characteristics, shows a dialog on the main thread and then calls
 * uploadFirmware, which loads the file, sends the chunk-size request and loops, passing each byte
 * array taken from the control characteristic to handleNotification. Each reply code picks the
 * next step, in this order: info, start transfer, CRC, data chunks by offset, completion and
 * finalize. The connected flag, chunkLength, mtu and firmwareImage are shared by the loop and the
 * send methods, and uploadFirmware must set firmwareImage before any reply is handled.
 */
package com.bradavo.miband7.viewmodels

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.bradavo.miband7.R
import com.bradavo.miband7.data.AppPreferences
import com.bradavo.miband7.firmware.ByteConversions
import com.bradavo.miband7.firmware.Firmware
import com.bradavo.miband7.firmware.FirmwareHeaders
import com.bradavo.miband7.firmware.MiBandUuids
import com.bradavo.miband7.firmware.WatchFaceFirmware

import e.f.a.a

import h.q.j0

import java.io.File
import java.io.IOException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The ViewModel keeps a Context in a field, and this annotation silences the lint check for that.
 */
@SuppressLint("StaticFieldLeak")
class FaceDetailViewModel(
    private val preferences: AppPreferences,
    private val context: Context,
) : ViewModel() {
    private lateinit var gattIo: r.d.a.a.a
    private lateinit var serviceFirmware: BluetoothGattService
    private lateinit var serviceBand: BluetoothGattService
    private lateinit var charControl: BluetoothGattCharacteristic
    private lateinit var charData: BluetoothGattCharacteristic
    private lateinit var syncingDialog: a
    private var firmwareFile: File? = null
    /**
     * Stays true while replies are expected; setting it false ends the loop in uploadFirmware,
     * which resets it to true at the start of each upload.
     */
    private var connected: Boolean = true
    private val connectedLiveData = j0<Boolean>()
    private val busyLiveData = j0<Boolean>()
    private val syncFinishedLiveData = j0<Boolean>()
    /**
     * Packet size for data writes; it stays at 20 until uploadFirmware picks a value from the SDK
     * level.
     */
    private var mtu = 20
    private var dialog: a? = null
    private lateinit var job: Job
    /**
     * Set in uploadFirmware; the send methods use it with !!, so it must be set before the first
     * reply is handled.
     */
    private var firmwareImage: Firmware? = null
    private var binDispose: l.a.y.b? = null
    private var progressBar: RoundCornerProgressBar? = null
    /**
     * Stays -1 until a COMMAND_SEND_CHUNK_SIZE reply arrives; it caps each chunk and is packed
     * into the info command.
     */
    private var chunkLength = -1
    /**
     * Byte 0 of every accepted reply must equal this value; byte 1 carries the command code being
     * answered.
     */
    private val PACKET_FIRST_BYTE_OUT: Byte = 0x10
    private val SUCCESS_CODE: Byte = 0x01
    private val COMMAND_SEND_CHUNK_SIZE: Byte = 0xD0.toByte()
    private val COMMAND_AUTH: Byte = 0xD2.toByte()
    private val COMMAND_START_TRANSFER: Byte = 0xD3.toByte()
    private val COMMAND_DATA_FOLLOWS: Byte = 0xD4.toByte()
    private val COMMAND_TRANSFER_COMPLETE: Byte = 0xD5.toByte()
    private val COMMAND_FINALIZE_UPDATE: Byte = 0xD6.toByte()
    /**
     * Byte 1 of a reply is matched against these three codes as well as the 0xD0..0xD6 ones; only
     * COMMAND_SEND_CRC is also sent by the app.
     */
    private val COMMAND_SEND_INFO: Byte = 0x03
    private val COMMAND_SEND_CRC: Byte = 0x04
    private val REPLY_UPDATE_PROGRESS: Byte = 0x05

    fun connect(
        device: BluetoothDevice,
        uri: Uri,
        context: Context,
    ) {
        println("connecting to ${device}")
        // The job is stored so the COMMAND_FINALIZE_UPDATE reply can cancel it once the upload is
        // done.
        this.job = viewModelScope.launch {
            try {
                // This uses the connect parameter's application context, not the constructor's
                // context.
                gattIo = r.d.a.a.b.a(device, context.applicationContext)

                serviceBand =
                    gattIo.e(MiBandUuids.UUID_SERVICE_MIBAND_SERVICE)
                serviceFirmware =
                    gattIo.e(MiBandUuids.UUID_SERVICE_FIRMWARE_SERVICE)

                // A missing characteristic throws, so the generic catch below ends the attempt
                // before anything is sent.
                charControl =
                    serviceFirmware.getCharacteristic(MiBandUuids.UUID_CHARACTERISTIC_FIRMWARE_CONTROL)
                        ?: throw IOException("char fetch not found")
                charData =
                    serviceFirmware.getCharacteristic(MiBandUuids.UUID_CHARACTERISTIC_FIRMWARE_DATA)
                        ?: throw IOException("char activity data not found")


                Log.i("connection", "Mi Band connected")
                // The dialog is shown on the main thread before the upload starts, which is why
                // the catch below checks syncingDialog first.
                withContext(Dispatchers.Main, ShowDownloadDialog(this@FaceDetailViewModel, context))
                uploadFirmware(uri)
            } catch (e: CancellationException) {
                throw e // the finalize reply cancels the job after a successful upload
            } catch (e: Exception) {
                // A failure before the dialog is shown has no dialog to dismiss.
                if (::syncingDialog.isInitialized) syncingDialog.a()
                syncFinishedLiveData.j(true)
            }
        }
    }

    /**
     * Maps English language and style labels to localized string resources through the
     * constructor's context; any other label comes back unchanged, so "Dutch" returns "Dutch".
     */
    fun getLanguageName(string: String): String {


        var name: String
        when (string) {
            // languages
            "English" ->{
                name = context.getString(R.string.english)
            }
            "Spanish" ->{
                name = context.getString(R.string.spanish)
            }
            "French" -> {
                name = context.getString(R.string.french)
            }
            "Italian" -> {
                name = context.getString(R.string.italian)
            }
            "German" ->{
                name = context.getString(R.string.german)
            }
            "Polish" ->{
                name = context.getString(R.string.polish)
            }
            "Portuguese" -> {
                name = context.getString(R.string.portuguese)
            }
            "Russian" -> {
                name = context.getString(R.string.russian)
            }
            "Multilingual" -> {
                name = context.getString(R.string.multilingual)
            }

            // styles
            "Digital" -> {
                name = context.getString(R.string.digital)
            }
            "Analog" -> {
                name = context.getString(R.string.analog)
            }
            "Colorful" -> {
                name = context.getString(R.string.colorful)
            }
            "Black" -> {
                name = context.getString(R.string.black)
            }
            "Weather" -> {
                name = context.getString(R.string.Weather)
            }
            else -> {
                name = string
            }
        }

        return name

    }

    internal suspend fun uploadFirmware(uri: Uri) {

        // The control UUID is removed from gattIo.f before gattIo.f is called with the
        // enable-notification descriptor value, so that step runs before any command goes out.
        gattIo.f.remove(charControl.uuid)
        gattIo.f(
            charControl,
            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
            true
        )

        // If openInputStream returns null, bytes stays null and still goes to WatchFaceFirmware.
        val bytes: ByteArray? = context.contentResolver.openInputStream(uri)
            ?.buffered()
            ?.use { stream -> stream.readBytes() }
        firmwareImage = WatchFaceFirmware(bytes)


        // This request opens the exchange, and its COMMAND_SEND_CHUNK_SIZE reply sets chunkLength.
        gattIo.g(
            charControl,
            byteArrayOf(COMMAND_SEND_CHUNK_SIZE)
        )


        // The SDK level sets the data packet size; for example, SDK 30 gives 160, SDK 31 to 33
        // give 180, and any level not listed gives 20.
        when (Build.VERSION.SDK_INT) {
            29 -> mtu = 120
            30 -> mtu = 160
            31, 32, 33 -> mtu = 180
            else -> mtu = 20
        }

        connected = true

        // The loop ends when a handler sets connected to false. Malformed-length replies are only
        // logged and skipped, and any exception thrown here goes to UploadErrorNotifier on the
        // main thread.
        try {
            while (connected) {
                val bytes: ByteArray = gattIo.d(charControl)
                handleNotification(bytes, context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main, UploadErrorNotifier(this@FaceDetailViewModel))
        }
    }



    suspend fun handleNotification(value: ByteArray, context: Context) {
        // A reply whose length is not 3, 6, 7 or 11 is logged and ignored without stopping the
        // loop.
        if (value.size != 3 && value.size != 6 && value.size != 7 && value.size != 11) {
            Log.e("error", "Notifications should be 3,6,7 or 11 bytes long.")
            return
        }

        // A reply passes if byte 2 is the success code, or if it is a DATA_FOLLOWS reply of at
        // least 6 bytes, where byte 2 starts the offset; so [0x10, 0xD4, 0x00, 0x20, 0, 0] passes
        // even though byte 2 is 0.
        val ok = value[2] == SUCCESS_CODE ||
                value[1] == COMMAND_DATA_FOLLOWS && value.size >= 6

        if (value[0] != PACKET_FIRST_BYTE_OUT || !ok) {
            Log.e("MIBand", "Unexpected Notification during file upload ")
            connected = false
            withContext(Dispatchers.Main) {
                syncingDialog.a()
                syncFinishedLiveData.j(true)
            }
            return
        }

        try {
            if (value[1] == COMMAND_SEND_CHUNK_SIZE) {
                // Calculate the chunk length by unpacking bytes 4 and 5:
                // byte 5 shifted 8 to the left, or-ed with byte 4
                chunkLength = value[4].toInt() and 0xff or (value[5].toInt() and 0xff shl 8)
                // For example, bytes 4 and 5 of 0x00 and 0x10 give a chunkLength of 4096.
                val message = "got chunk length of $chunkLength"
                println(message)

                sendFwInfo()

            } else if (value[1] == COMMAND_AUTH) {
                gattIo.g(
                    charControl,
                    byteArrayOf(COMMAND_START_TRANSFER, SUCCESS_CODE)
                )

            } else if (value[1] == COMMAND_START_TRANSFER) {
                // Send the first chunk of the firmware
                sendFirmwareDataChunk(0)
            } else if (value[1] == COMMAND_SEND_INFO) {
                sendFileCrc()
            } else if (value[1] == COMMAND_DATA_FOLLOWS) {
                // Send the next chunk, starting at the little-endian offset in bytes 2..5
                val offset: Int = value[2].toInt() and 0xff or (value[3].toInt() and 0xff shl 8) or (value[4].toInt() and 0xff shl 16) or (value[5].toInt() and 0xff shl 24)
                // For example, bytes 2..5 of 00 20 00 00 give an offset of 8192.
                sendFirmwareDataChunk(offset)
            } else if (value[1] == COMMAND_TRANSFER_COMPLETE) {
                // The finalize command goes out first, and then WatchFaceChangedHandler runs on
                // the main thread.
                gattIo.g(charControl, byteArrayOf(COMMAND_FINALIZE_UPDATE))

                withContext(Dispatchers.Main, WatchFaceChangedHandler(this@FaceDetailViewModel, context))
            } else if (value[1] == COMMAND_FINALIZE_UPDATE) {
                println("Reached in COMMAND_FINALIZE_UPDATE")
                // connected stays true on this path, so cancelling the job is what stops further
                // work after a successful upload.
                if (job.isActive) {
                    job.cancel()
                }
            } else if (value[1] == REPLY_UPDATE_PROGRESS) {


                println("Reached in REPLY_UPDATE_PROGRESS")
            } else {
                // For an unknown code, the loop is stopped, the dialog is closed and gattIo.b is
                // called on the control characteristic.
                connected = false
                Log.e("MIBand", "Unexpected response during firmware update: ")
                withContext(Dispatchers.Main) {
                    syncingDialog.a()
                    syncFinishedLiveData.j(true)
                }

                gattIo.b(charControl)
            }
        } catch (e: Exception) {
            // Any exception in the dispatch above also stops the loop and calls gattIo.b on the
            // control characteristic.
            Log.e("MIBand", "Unexpected notification during firmware update:  ")
            e.printStackTrace()
            connected = false

            withContext(Dispatchers.Main, DismissSyncDialogSuccess(this@FaceDetailViewModel))
            gattIo.b(charControl)
        }
    }

    /**
     * This is sent in reply to COMMAND_SEND_INFO; the crc16 value is packed into two bytes that
     * follow the command byte.
     */
    suspend fun sendFileCrc() {
        val bos = firmwareImage!!
        val crc: ByteArray = ByteConversions.fromUint16(bos.crc16)

        gattIo.g(
            charControl,
            byteArrayOf(COMMAND_SEND_CRC, crc[0], crc[1])
        )
    }

    /**
     * This sends at most chunkLength bytes from offset, split into mtu-sized packets plus one
     * shorter tail. For example, with 10000 bytes, offset 8192, chunkLength 4096 and mtu 180,
     * chunkSize is 1808, so it sends ten 180-byte packets (1800 bytes), then an 8-byte tail, and
     * reports 100 percent.
     */
    suspend fun sendFirmwareDataChunk(offset: Int) {
        try {
            val bos = firmwareImage!!
            val allFirmwareBytes: ByteArray = bos.bytes
            val remainingBytes = allFirmwareBytes.size - offset
            val chunkSize = minOf(remainingBytes, chunkLength)
            // Integer division drops the remainder, and the tail write below sends those leftover
            // bytes.
            val mtuChunkCount: Int = chunkSize / (mtu)

            // Once offset reaches the end of the file, no data is sent; COMMAND_TRANSFER_COMPLETE
            // goes out instead.
            if (remainingBytes > 0) {
                var packetOffset = offset
                var i = 0
                var bytesSent = 0
                while (i < mtuChunkCount) {
                    val packetBytes: ByteArray = allFirmwareBytes.copyOfRange(packetOffset, packetOffset + (mtu))
                    gattIo.g(
                        charData,
                        packetBytes
                    )
                    packetOffset += (mtu)
                    bytesSent += (mtu)
                    i++
                }
                if (bytesSent < chunkSize) {
                    val packetBytes: ByteArray = allFirmwareBytes.copyOfRange(packetOffset, packetOffset + (chunkSize - bytesSent))
                    gattIo.g(
                        charData,
                        packetBytes
                    )
                }

                // The progress value is the percentage of bytes covered after this chunk,
                // truncated to an integer.
                withContext(
                    Dispatchers.Main,
                    UpdateProgress(
                        this@FaceDetailViewModel,
                        (((offset + chunkSize).toFloat() / allFirmwareBytes.size.toFloat() * 100).toInt())
                    )
                )
                return
            }
            println("shown transfer complete")
            gattIo.g(charControl, byteArrayOf(COMMAND_TRANSFER_COMPLETE))
        } catch (e: IOException) {
            Log.e("error", "Unable to send fw to device")
            connected = false
            withContext(Dispatchers.Main, ShowSendFailure(this@FaceDetailViewModel))
            return
        }
    }

    /**
     * This builds the 19-byte info command, which is answered with COMMAND_AUTH, and uses the
     * chunkLength value set just before it is called.
     */
    suspend fun sendFwInfo() {
        try {
            val bos = firmwareImage!!
            val totalBytes: Int =  bos.bytes.size
            println(totalBytes)
            val packedLength = ByteConversions.fromUint32(totalBytes)

            val gpxHash = bos.hash
            val packedHash = ByteConversions.fromUint32(gpxHash)

            val eraseSectorsCount: Int = bos.eraseSectorsCount
            // h.g.a.g.k turns the sector count into the single byte stored at index 1.
            val packedEraseSectorsCount = h.g.a.g.k(eraseSectorsCount)

            val packedMaxChunkSize = ByteConversions.fromUint16(chunkLength)

            // The packed file length appears twice, at indices 2..5 and 15..18, with the hash at
            // 6..9, the chunk size at 10..11 and fixed bytes at 12..14.
            val bleCommand = ByteArray(19)

            bleCommand[0] = COMMAND_AUTH
            bleCommand[1] = packedEraseSectorsCount // erase sectors count
            bleCommand[2] = packedLength[0]
            bleCommand[3] = packedLength[1]
            bleCommand[4] = packedLength[2]
            bleCommand[5] = packedLength[3]
            bleCommand[6] = packedHash[0]
            bleCommand[7] = packedHash[1]
            bleCommand[8] = packedHash[2]
            bleCommand[9] = packedHash[3]
            bleCommand[10] = packedMaxChunkSize[0]
            bleCommand[11] = packedMaxChunkSize[1]
            bleCommand[12] = 0
            bleCommand[13] = 0
            bleCommand[14] = 1
            bleCommand[15] = packedLength[0]
            bleCommand[16] = packedLength[1]
            bleCommand[17] = packedLength[2]
            bleCommand[18] = packedLength[3]


            // Only when the sector count is 10 and the file starts with WATCH_FACE_HEADER does an
            // extra 10-byte packet, holding the length and file bytes 18..21, go out on a
            // serviceBand characteristic before the info command.
            if (eraseSectorsCount == 10) {
                val bt: ByteArray? = bos.bytes

                val characteristic = serviceBand.getCharacteristic(MiBandUuids.UUID_CHARACTERISTIC_BATTERY)
                    ?: throw IOException("char fetch not found")

                val header = FirmwareHeaders.WATCH_FACE_HEADER
                // A null byte array makes require throw, and the catch below handles it like any
                // other failure.
                require(bt != null) { "first must not be null" }

                // only files that start with the header get the extra info
                if (header.size <= bt.size && header.indices.all { bt[it] == header[it] })
                gattIo.g(
                    characteristic,
                    byteArrayOf(0x39, 0x00, packedLength[0],packedLength[1],packedLength[2],packedLength[3],bt[18],bt[19],bt[20],bt[21])
                )
            }

            gattIo.g(
                charControl,
                bleCommand)
        } catch (e: java.lang.Exception) {
            // Any exception here, including a missing characteristic, means the info command is
            // not sent.
            e.printStackTrace()
            // No info goes out, so the band sends no reply: the read loop ends and the failure is shown.
            connected = false
            withContext(Dispatchers.Main, ShowSendFailure(this@FaceDetailViewModel))
        }
    }

    /**
     * When binDispose is null, clearing does nothing.
     */
    override fun onCleared() {
        binDispose?.let { f.a.a.a.c.h(it) }
    }
}
