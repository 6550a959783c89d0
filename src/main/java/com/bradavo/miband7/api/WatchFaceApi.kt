/*
 * Declares a Retrofit interface with five suspend GET calls that differ only in the server class
 * they query. Each call is relative to BASE_URL and sends the same two fixed headers. Each takes
 * the same four optional query parameters and decodes the reply into ApiResponse. Callers pick the
 * method that matches the band generation and pass paging, sort and filter values as strings.
 */
package com.bradavo.miband7.api

import androidx.annotation.Keep
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

@Keep
interface WatchFaceApi {
    companion object {
        /**
         * The trailing slash is required because Retrofit resolves the relative paths such as
         * "classes/watchFaces" against this base. The system property "miband7.parse.url" points
         * it at another server.
         */
        @JvmField
        val BASE_URL: String = System.getProperty("miband7.parse.url") ?: "https://apps.bandfaces.example/parse/"
    }

    /**
     * Retrofit adds these fixed headers to every request made through this method.
     */
    @Headers(
        "X-Parse-Application-Id: YOUR_PARSE_APP_ID",
        "Content-Type: application/json"
    )
    /**
     * Resolved against BASE_URL, so the request goes to BASE_URL followed by classes/watchFaces.
     * Retrofit leaves out any query parameter whose argument is null. A call with only limit "20"
     * and skip "40" therefore sends just those two, asking for the third page of twenty.
     */
    @GET("classes/watchFaces")
    suspend fun getWatchFacesBand4(
        @Query("limit") limit: String?,
        @Query("skip") skip: String?,
        @Query("order") order: String?,
        @Query("where") where: String?
    ): ApiResponse

    @Headers(
        "X-Parse-Application-Id: YOUR_PARSE_APP_ID",
        "Content-Type: application/json"
    )
    @GET("classes/watchFacesBand5")
    suspend fun getWatchFacesBand5(
        @Query("limit") limit: String?,
        @Query("skip") skip: String?,
        @Query("order") order: String?,
        @Query("where") where: String?
    ): ApiResponse

    @Headers(
        "X-Parse-Application-Id: YOUR_PARSE_APP_ID",
        "Content-Type: application/json"
    )
    @GET("classes/watchFacesBand6")
    suspend fun getWatchFacesBand6(
        @Query("limit") limit: String?,
        @Query("skip") skip: String?,
        @Query("order") order: String?,
        @Query("where") where: String?
    ): ApiResponse

    @Headers(
        "X-Parse-Application-Id: YOUR_PARSE_APP_ID",
        "Content-Type: application/json"
    )
    @GET("classes/watchFacesBand7")
    suspend fun getWatchFacesBand7(
        @Query("limit") limit: String?,
        @Query("skip") skip: String?,
        @Query("order") order: String?,
        @Query("where") where: String?
    ): ApiResponse

    @Headers(
        "X-Parse-Application-Id: YOUR_PARSE_APP_ID",
        "Content-Type: application/json"
    )
    /**
     * Same parameters and reply type as the methods above; only the class in the path differs.
     */
    @GET("classes/watchFacesBand9")
    suspend fun getWatchFacesBand9(
        @Query("limit") limit: String?,
        @Query("skip") skip: String?,
        @Query("order") order: String?,
        @Query("where") where: String?
    ): ApiResponse
}
