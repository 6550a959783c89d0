/*
 * Wraps a continuation so that the first result or error reported resumes it.
 */
package app.coroutine

import android.os.OutcomeReceiver
import kotlin.coroutines.Continuation

fun <R, E: Throwable> Continuation<R>.asOutcomeReceiver(): OutcomeReceiver<R, E> {
    return ContinuationOutcomeReceiver<R, E>(this)
}
