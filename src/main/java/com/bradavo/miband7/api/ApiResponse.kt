package com.bradavo.miband7.api

import androidx.annotation.Keep
import com.bradavo.miband7.models.WatchFaceItem
import y3.c_2

@Keep
data class ApiResponse(
    @c_2("results")
    val results: List<WatchFaceItem>
)
