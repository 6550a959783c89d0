/*
 * Adapts an Android OutcomeReceiver to a suspended coroutine. The first call to onResult or
 * onError resumes the continuation. The inherited AtomicBoolean flag turns any later call into a
 * no-op, because a continuation may be resumed only once.
 */
package app.coroutine

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ContinuationOutcomeReceiver<R, E : Throwable>(
    private val continuation: Continuation<R>
) : OutcomeReceiver<R, E>, AtomicBoolean(false) {

    override fun onResult(result: R) {
        if (compareAndSet(false, true)) {
            continuation.resume(result)
        }
    }

    override fun onError(e: E) {
        if (compareAndSet(false, true)) {
            continuation.resumeWithException(e)
        }
    }

    override fun toString(): String = "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
}
