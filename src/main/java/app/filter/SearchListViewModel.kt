/*
 * Queries the watch-face API for faces by one author and hands the results to a FaceListAdapter.
 * It picks the band collection from the stored "selectedBand" preference. loadFaces sets loading
 * to true and launches the request on the IO dispatcher. It then switches to the main thread to
 * fill the adapter, set done and clear loading. A failure skips those steps, and the exception
 * handler clears loading instead, leaving done unchanged.
 */
package app.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.band.BandType
import app.watchface.paging.FaceListAdapter
import app.watchface2.PreferenceStore
import com.bradavo.miband7.api.ApiResponse
import com.bradavo.miband7.api.WatchFaceApi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SearchListViewModel @Inject constructor(
        private val api: WatchFaceApi,
        private val preferences: PreferenceStore
) : ViewModel() {
    private val _loading = MutableLiveData<Boolean>()
    private val _done = MutableLiveData<Boolean>()

    val loading: LiveData<Boolean>
        get() = _loading

    val done: LiveData<Boolean>
        get() = _done

    /** A failed request (no network, a server error) leaves the adapter's faces as they are. */
    private val requestFailed = CoroutineExceptionHandler { _, e ->
        e.printStackTrace()
        // postValue is used because the handler may run on the IO thread, where setValue is not
        // allowed.
        _loading.postValue(false)
    }

    fun loadFaces( listAdapter: FaceListAdapter, author: String)
    {
        // setValue means loadFaces must be called on the main thread.
        _loading.setValue(true)

        // The filter holds only the author, so the author "Ann" gives the where string
        // {"author":"Ann"}.
        val parameter = JSONObject()
        parameter.put("author", author)

        // The request is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO + requestFailed) {

            val where = parameter.toString()
            // The preference is read inside the coroutine, so it happens off the main thread, and
            // the value at request time decides the collection.
            val type = preferences.getInt("selectedBand")

            // The selected band decides which collection is queried; anything else falls back to band 9
            val watchfaces: ApiResponse =
                when(type) {

                    // Every branch passes the same fixed arguments "100", "0" and "-createdAt" and
                    // differs only in which endpoint it calls.
                    BandType.BAND_7 -> api.getWatchFacesBand7("100", "0", "-createdAt", where)
                    BandType.BAND_6 -> api.getWatchFacesBand6("100", "0", "-createdAt", where)
                    BandType.BAND_5 -> api.getWatchFacesBand5("100", "0", "-createdAt", where)
                    BandType.BAND_4 -> api.getWatchFacesBand4("100", "0", "-createdAt", where)
                    else -> api.getWatchFacesBand9("100", "0", "-createdAt", where)
                }

            // The adapter and setValue both need the main thread, so the results are applied here
            // rather than on IO.
            withContext(Dispatchers.Main) {

                listAdapter.setFaces(watchfaces.results)
                // done is true only when the query returned no faces, so it flags an empty result
                // rather than completion.
                _done.value = watchfaces.results.isEmpty()
                _loading.value = false
            }
        }
    }
}
