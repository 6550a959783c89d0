/*
 * Backs a watch face detail screen: it downloads a bin file, loads a GIF preview, keeps a
 * favorites list and reports downloads to a Parse cloud function. startDownload shows a progress
 * dialog, then subscribes to an RxDownload stream whose progress, error and completion callbacks
 * update that dialog and the downloading LiveData. On completion the file is copied to
 * binFile/binfile.bin in the app's external files and the downloaded copy is deleted. Favorites
 * are a string list under "favListBand9" in PreferenceStore, and each change reads the whole list
 * and writes it back.
 */
package com.bradavo.miband7.devices.miband9

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
import dialog.ActionDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import zlc.season.rxdownload4.utils.safeDispose
import com.bradavo.miband7.R.id as ViewIds
import com.bradavo.miband7.R.drawable as DrawableIds
import com.bradavo.miband7.R.layout as LayoutIds
import com.bradavo.miband7.R.string as StringIds
import app.watchface2.showErrorToast
import app.watchface2.PreferenceStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import zlc.season.rxdownload4.Progress
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.file
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.util.HashMap

/**
 * The injected context is held for the whole life of the view model; the lint suppression covers
 * keeping it in a field.
 */
@SuppressLint("StaticFieldLeak")
@HiltViewModel
class Band9FaceViewModel @Inject constructor(private val preferences: PreferenceStore, private val context: Context) : ViewModel() {

    /**
     * Holds the dialog that the download callbacks dismiss; it is set by showDownloadDialog.
     */
    private var downloadingDialog: ActionDialog? = null
    /**
     * Becomes true when a download starts and false only after a successful copy.
     */
    private val downloading = MutableLiveData<Boolean>()
    /**
     * Holds the current download subscription so that onCleared can stop it.
     */
    private var binDispose: Disposable?=null
    private var gifDispose: Disposable? = null
    private lateinit var gifFile: File
    private val readyState = MutableLiveData<Boolean>()
    /**
     * Assigned in showDownloadDialog, which startDownload calls before subscribing, so progress
     * callbacks always find it set.
     */
    private lateinit var progressBar: TextRoundCornerProgressBar

    /**
     * Disposing stops the callbacks from reaching the dialog and its views once the view model is
     * gone.
     */
    override fun onCleared() {
        super.onCleared()
      gifDispose?.let {
          it.safeDispose()
      }
        binDispose?.let {
            it.safeDispose()
        }
    }

    fun isFavorite(objectId: String): Boolean {
        return preferences.getStringList("favListBand9").contains(objectId)
    }

    /**
     * The dialog is shown before subscribing because onDownloadProgress needs progressBar to
     * exist.
     */
    fun startDownload(binUrl: String, context: Context) {
        downloading.value = true
        showDownloadDialog(context)
        // Callbacks are moved to the main thread because they touch views and set LiveData values.
        val binObserver = binUrl.download().observeOn(AndroidSchedulers.mainThread())
        binDispose = binObserver.subscribeBy(
            onError = { onDownloadError(context, it) },
            onComplete = { onDownloadComplete(binUrl, context) },
            onNext = { onDownloadProgress(it) }
        )
    }

    private fun onDownloadError(context: Context, error: Throwable) {
        println("the error while downloading is ")
        println(error.printStackTrace())
        // A host that cannot be resolved is reported as no internet; any other error gets the
        // generic download message.
        if (error is UnknownHostException) {
            context.showErrorToast(context.getString(StringIds.noInternet))
        } else {
            context.showErrorToast(context.getString(StringIds.downloadErrMsg))

        }
        // Only the dialog is closed here, so downloading stays true after a failure.
        downloadingDialog?.dismiss()
    }

    /**
     * Copies the finished download to binFile/binfile.bin in the app's external files, replacing
     * any earlier copy, then deletes the downloaded file. Any exception is caught and reported
     * as a download error, so downloading is not reset to false.
     */
    private fun onDownloadComplete(binUrl: String, context: Context) {
        // Resolves the local file that RxDownload wrote for this URL.
        val binFile = binUrl.file()
        try {
            val file = File(binFile.absolutePath)
            val folder = context.getExternalFilesDir("binFile")
            // getExternalFilesDir can return null; the !! then throws, and the outer catch
            // reports it.
            val isDirectory = folder!!.isDirectory
            if (!isDirectory) {
                folder.mkdirs()
            }
            val target = File(folder, "binfile.bin")
            // Overwrite is enabled, so a bin file from an earlier download is replaced.
            file.copyTo(target, true)
            // Dismissing is guarded on its own, so a missing dialog is printed and the state
            // update and cleanup still run.
            try {
                downloadingDialog!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            downloading.value = false
            // The downloaded copy is removed only after the copy to binfile.bin has succeeded.
            binFile.delete()
        } catch (e: Exception) {
            onDownloadError(context, e)
        }

    }

    private fun onDownloadProgress(progress: Progress) {
        // percent() is a double; 37.6 sets the bar to 37.6, and toInt truncates the text to "37
        // %".
        progressBar.setProgress(progress.percent().toFloat())
        progressBar.setProgressText("${progress.percent().toInt()} %")
    }

    private fun showDownloadDialog(context: Context) {
        // Inflated with no parent, since the view is handed to the dialog rather than attached to
        // a layout.
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialogProgress, null)
        progressBar = view.findViewById(ViewIds.progressBar)
        val textView: TextView = view.findViewById(ViewIds.dialogMessage)
        textView.text = context.getString(StringIds.downloadingMessage)
        val dialog = ActionDialog(context)
        dialog.setView(view)
        dialog.setIcon(DrawableIds.dialogIcon)
        // Cancelling the dialog only closes it; the subscription in binDispose keeps running.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        downloadingDialog = dialog
    }

    /**
     * Exposes the flag as read-only LiveData so callers cannot set it.
     */
    fun getDownloading(): LiveData<Boolean> {
        return downloading
    }

    /**
     * Glide caches both the source and the decoded data on disk, and the GIF bytes are also saved
     * to the app's external files.
     */
    fun loadGif(imageView: ImageView, uri: String) {
        Glide.with(context)
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide go on with its normal failure handling for the
                    // target.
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
                    // Saves the raw GIF bytes to temp.gif; a failed write is printed, and the
                    // image is still shown.
                    if (resource is GifDrawable) try {
                            val gifBuffer: ByteBuffer = resource.buffer
                            val folder = context.getExternalFilesDir("temp")
                            // Every ready GIF overwrites the same temp.gif file.
                            gifFile = File(folder, "temp.gif")
                        val fos = FileOutputStream(gifFile)
                        val byteArray = ByteArray(gifBuffer.capacity())
                        (gifBuffer.duplicate().clear() as ByteBuffer).get(byteArray)
                        fos.use { it.write(byteArray, 0, byteArray.size) }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // Returning false lets Glide still put the drawable into the ImageView.
                    return false
                }
            }).into(imageView)
    }

    fun addFavorite(objectId: String) {
        val favList = preferences.getStringList("favListBand9")
        // The id is appended without checking, so the list can hold it more than once.
        favList.add(objectId)
        preferences.putStringList("favListBand9", favList)
    }

    fun removeFavorite(objectId: String) {
        val favList = preferences.getStringList("favListBand9")
        var index = favList.indexOf(objectId)
        // Removes every occurrence: for the list [a, b, a], removing a leaves [b].
        while (index != -1) {
            favList.removeAt(index)
            index = favList.indexOf(objectId)
        }
        preferences.putStringList("favListBand9", favList)
    }

    /**
     * Maps known English tag names to the matching string resource; an unknown value such as
     * "Sport" is returned unchanged.
     */
    fun localize(string: String): String {
        return when (string) {
            "Analog" -> context.getString(StringIds.analog)
            "Black" -> context.getString(StringIds.black)
            "Colorful" -> context.getString(StringIds.colorful)
            "Digital" -> context.getString(StringIds.digital)
            "English" -> context.getString(StringIds.english)
            "French" -> context.getString(StringIds.french)
            "German" -> context.getString(StringIds.german)
            "Italian" -> context.getString(StringIds.italian)
            "Multilingual" -> context.getString(StringIds.multilingual)
            "Polish" -> context.getString(StringIds.polish)
            "Portuguese" -> context.getString(StringIds.portuguese)
            "Russian" -> context.getString(StringIds.russian)
            "Spanish" -> context.getString(StringIds.spanish)
            "Weather" -> context.getString(StringIds.weather)
            else -> string
        }
    }

    fun updateDownloadCount(objectId: String) {
        println("calling cloud function")
        val hashMap = HashMap<String, String>()
        hashMap["className"] = "watchFacesBand9"
        hashMap["objectId"] = objectId
        // The call runs in the background and returns at once; it sends the class name and object
        // id as parameters of updateDownloads.
        ParseCloud.callFunctionInBackground("updateDownloads", hashMap, ParseResultCallback9())
    }

    companion object {

        /**
         * Exposed as a static method for Java callers; it prints basicMsg when no exception is
         * given, else the exception's message.
         */
        @JvmStatic
        fun logCloudResult(basicMsg: String?, exception: ParseException?) {
            logMessage(basicMsg, exception)
        }

        /**
         * basicMsg is ignored whenever an exception is present, and a null basicMsg prints as
         * "null".
         */
        private fun logMessage(basicMsg: String?, exception: ParseException?) {
            if (exception == null) {
                println(basicMsg)
            } else {
                println(exception.message)
            }

        }
    }
}
