/*
 * Declares a gate that decides whether a job, given its id, JSON config and urgency flag, gets
 * enqueued, and reports the outcome as a boolean.
 */
package app.notification2

import android.content.Context
import org.json.JSONObject

interface WorkEnqueueGate {
    /**
     * @return true if the work was enqueued
     */
    fun beginEnqueueingWork(
        context: Context,
        workId: String,
        appKey: Int,
        config: JSONObject,
        sendStartTime: Long,
        isProcessingFirstQueuedItem: Boolean,
        isUrgent: Boolean
    ): Boolean
}
