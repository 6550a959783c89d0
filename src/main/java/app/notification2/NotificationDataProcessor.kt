/*
 * Declares one suspending operation that processes a notification's JSON config for an app key.
 */
package app.notification2

import android.content.Context
import org.json.JSONObject

interface NotificationDataProcessor {
    suspend fun processNotificationData(
        context: Context,
        appKey: Int,
        config: JSONObject,
        isProcessingFirstQueuedItem: Boolean,
        sendStartTime: Long
    )
}
