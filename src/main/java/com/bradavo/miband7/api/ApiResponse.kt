/*
 * Holds the decoded body of a watch-face query, with its "results" array as WatchFaceItem objects.
 */
package com.bradavo.miband7.api

import androidx.annotation.Keep
import com.bradavo.miband7.models.WatchFaceItem
import com.google.gson.annotations.SerializedName

@Keep
data class ApiResponse(
    @SerializedName("results")
    val results: List<WatchFaceItem>
)
