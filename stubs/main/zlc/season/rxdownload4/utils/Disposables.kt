// Replacement for the RxDownload4 library (not served): its safeDispose helper.
package zlc.season.rxdownload4.utils

import io.reactivex.disposables.Disposable

/** Disposes this subscription unless it is null or already disposed. */
fun Disposable?.safeDispose() {
    if (this != null && !isDisposed) dispose()
}
