package com.bradavo.miband7.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.band.BandType
import app.watchface2.PreferenceStore
import com.bradavo.miband7.api.WatchFaceApi
import com.bradavo.miband7.models.WatchFaceItem
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.time.Instant
import java.time.temporal.ChronoUnit
import javax.inject.Inject

/**
 * TopDownloads' data: the selected band's most downloaded faces among those created in the last [days] days
 * (0: all time), most first.
 */
@HiltViewModel
class TopDownloadsViewModel @Inject constructor(
    private val api: WatchFaceApi,
    private val preferences: PreferenceStore
) : ViewModel() {
    @JvmField val topDownloads = MutableLiveData<List<WatchFaceItem>>()
    @JvmField val error = MutableLiveData<Boolean>()
    @JvmField val loading = MutableLiveData<Boolean>()
    var days = 7

    /** Loads the first [limit] faces; a failed request sets error. */
    fun load(limit: Int) {
        loading.value = true
        val where = JSONObject()
        if (days > 0) {
            val since = Instant.now().minus(days.toLong(), ChronoUnit.DAYS).truncatedTo(ChronoUnit.MILLIS)
            where.put("createdAt", JSONObject().put("\$gte", JSONObject().put("__type", "Date").put("iso", since.toString())))
        }
        val count = limit.toString()
        val filter = where.toString()
        viewModelScope.launch {
            try {
                topDownloads.value = when (preferences.getInt("selectedBand")) {
                    BandType.BAND_7 -> api.getWatchFacesBand7(count, "0", "-downloads", filter)
                    BandType.BAND_6 -> api.getWatchFacesBand6(count, "0", "-downloads", filter)
                    BandType.BAND_5 -> api.getWatchFacesBand5(count, "0", "-downloads", filter)
                    BandType.BAND_4 -> api.getWatchFacesBand4(count, "0", "-downloads", filter)
                    else -> api.getWatchFacesBand9(count, "0", "-downloads", filter)
                }.results
                error.value = false
            } catch (e: Exception) {
                error.value = true
            }
            loading.value = false
        }
    }
}
