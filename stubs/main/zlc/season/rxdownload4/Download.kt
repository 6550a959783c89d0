// Replacement for the RxDownload4 library (not served): String.download() really downloads the URL with OkHttp into String.file(), reporting Progress.
package zlc.season.rxdownload4

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

private val client = OkHttpClient()

/** Bytes received so far and the whole size (0 while the server sends no length). */
class Progress(val downloadSize: Long = 0, val totalSize: Long = 0) {
    /** Percent done, 0.0 to 100.0. */
    fun percent(): Double = if (totalSize > 0) downloadSize * 100.0 / totalSize else 0.0
}

/** Where a URL's download is saved: the last path segment of the URL in the temporary-files directory. */
fun String.file(): File =
    File(System.getProperty("java.io.tmpdir"), substringBefore('?').substringAfterLast('/').ifEmpty { "download" })

/** Downloads this URL into [file] on the IO scheduler; emits Progress while it runs and completes when the file is whole. */
fun String.download(): Flowable<Progress> = Flowable.create<Progress>({ emitter ->
    val call = client.newCall(Request.Builder().url(this).build())
    emitter.setCancellable { call.cancel() }
    try {
        save(call.execute()) { emitter.onNext(it) }
        emitter.onComplete()
    } catch (e: IOException) {
        emitter.tryOnError(e) // a cancelled call fails here too, with nobody left to tell
    }
}, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())

private fun String.save(response: Response, onProgress: (Progress) -> Unit) {
    response.use {
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $this")
        val body = response.body!!
        val total = body.contentLength()
        var done = 0L
        body.byteStream().use { input ->
            file().outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    onProgress(Progress(done, maxOf(total, 0)))
                }
            }
        }
        onProgress(Progress(done, done))
    }
}
