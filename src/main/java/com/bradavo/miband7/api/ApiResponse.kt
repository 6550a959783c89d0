package com.bradavo.miband7.api

import androidx.annotation.Keep
import com.bradavo.miband7.models.WatchFaceItem
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class ApiResponse(
    @c_2("results")
    val results: List<WatchFaceItem>
)
