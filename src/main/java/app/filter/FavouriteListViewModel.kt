/*
 * Loads the watch faces the user has marked as favourite for the selected band and hands them to a
 * list adapter, while exposing loading and empty-list flags as LiveData. loadAllFaces reads the
 * band from PreferenceStore, takes that band's favourite IDs, and sends them to the matching
 * WatchFaceApi endpoint as an objectId "$in" filter on an IO coroutine. The empty flag is set on
 * the main thread before the request. The adapter is filled and loading cleared on the main thread
 * afterwards. If the request throws, requestFailed only clears the loading flag.
 */
package app.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.band.BandType
import app.watchface2.PreferenceStore
import app.watchface.paging.FaceListAdapter
import com.bradavo.miband7.api.WatchFaceApi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FavouriteListViewModel @Inject constructor(
    private val preferences: PreferenceStore,
    private val watchFaceApi: WatchFaceApi
) : ViewModel() {

    /**
     * Set to true when a load starts and back to false on success or failure; written with
     * setValue on the main thread, and with postValue from the exception handler, which can run
     * off it.
     */
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * True when the selected band's favourites list is empty; it is set before the request is
     * sent, so observers see it while loading is still true.
     */
    private val favouritesEmptyState = MutableLiveData<Boolean>()
    /**
     * Read-only views of the two mutable states, so only this view model writes them.
     */
    val favouritesEmpty: LiveData<Boolean>
        get() {
            return favouritesEmptyState
        }
    val loading: LiveData<Boolean>
        get() {
            return loadingState
        }
    /** A failed request (no network, a server error) leaves the adapter's faces as they are. */
    private val requestFailed = CoroutineExceptionHandler { _, e ->
        e.printStackTrace()
        // favouritesEmpty keeps whatever value was set before the failure.
        loadingState.postValue(false)
    }
    /**
     * Must be called on the main thread, because loadingState is set with setValue before the
     * launch. Each call starts a new coroutine, so overlapping calls can finish in either order,
     * and the last to finish sets the adapter's faces.
     */
    fun loadAllFaces(listAdapter: FaceListAdapter) {
        loadingState.value = true
        System.out.println("reached in all faces " + preferences.getInt("selectedBand"))
        viewModelScope.launch(Dispatchers.IO + requestFailed) {
            // Any value other than BAND_7, BAND_6, BAND_5 or BAND_4 falls to the else branch,
            // which uses the Band9 list and endpoint.
            val response = when (preferences.getInt("selectedBand")) {
                BandType.BAND_7 -> {
                    val favourites = preferences.getStringList("favListBand7")
                    // LiveData.setValue needs the main thread, so the coroutine switches there
                    // just for this write.
                    withContext(Dispatchers.Main) {
                        favouritesEmptyState.value = favourites.isEmpty()
                    }
                    // For favourites [a1, b2] this becomes {"objectId":{"$in":["a1","b2"]}}; put
                    // replaces the empty placeholder array, and duplicate IDs are added as they
                    // stand.
                    val where = JSONObject().put("objectId", JSONObject().put("\$in", JSONArray()))
                    // An empty favourites list keeps the empty "$in" array, so the request
                    // matches no face.
                    if (!favourites.isEmpty()) {
                        val inArray = JSONArray()
                        for (id in favourites) {
                            inArray.put(id)
                        }
                        where.put("objectId", JSONObject().put("\$in", inArray))
                    }
                    // Asks for up to 100 faces, newest first by createdAt, starting from the
                    // first; the filter goes as a JSON string.
                    watchFaceApi.getWatchFacesBand7(
                        limit = "100",
                        skip = "0",
                        order = "-createdAt",
                        where = where.toString()
                    )
                }
                BandType.BAND_6 -> {
                    val favourites = preferences.getStringList("favListBand6")
                    withContext(Dispatchers.Main) {
                        favouritesEmptyState.value = favourites.isEmpty()
                    }
                    val where = JSONObject().put("objectId", JSONObject().put("\$in", JSONArray()))
                    if (!favourites.isEmpty()) {
                        val inArray = JSONArray()
                        for (id in favourites) {
                            inArray.put(id)
                        }
                        where.put("objectId", JSONObject().put("\$in", inArray))
                    }
                    watchFaceApi.getWatchFacesBand6(
                        limit = "100",
                        skip = "0",
                        order = "-createdAt",
                        where = where.toString()
                    )
                }
                BandType.BAND_5 -> {
                    val favourites = preferences.getStringList("favListBand5")
                    System.out.println("getting selected band favourites")
                    withContext(Dispatchers.Main) {
                        favouritesEmptyState.value = favourites.isEmpty()
                    }
                    val where = JSONObject().put("objectId", JSONObject().put("\$in", JSONArray()))
                    if (!favourites.isEmpty()) {
                        val inArray = JSONArray()
                        for (id in favourites) {
                            inArray.put(id)
                        }
                        where.put("objectId", JSONObject().put("\$in", inArray))
                    }
                    watchFaceApi.getWatchFacesBand5(
                        limit = "100",
                        skip = "0",
                        order = "-createdAt",
                        where = where.toString()
                    )
                }
                BandType.BAND_4 -> {
                    val favourites = preferences.getStringList("favListBand4")
                    withContext(Dispatchers.Main) {
                        favouritesEmptyState.value = favourites.isEmpty()
                    }
                    val where = JSONObject().put("objectId", JSONObject().put("\$in", JSONArray()))
                    if (!favourites.isEmpty()) {
                        val inArray = JSONArray()
                        for (id in favourites) {
                            inArray.put(id)
                        }
                        where.put("objectId", JSONObject().put("\$in", inArray))
                    }
                    watchFaceApi.getWatchFacesBand4(
                        limit = "100",
                        skip = "0",
                        order = "-createdAt",
                        where = where.toString()
                    )
                }
                else -> {
                    val favourites = preferences.getStringList("favListBand9")
                    System.out.println("getting selected band favourites")
                    withContext(Dispatchers.Main) {
                        favouritesEmptyState.value = favourites.isEmpty()
                    }
                    val where = JSONObject().put("objectId", JSONObject().put("\$in", JSONArray()))
                    if (!favourites.isEmpty()) {
                        val inArray = JSONArray()
                        for (id in favourites) {
                            inArray.put(id)
                        }
                        where.put("objectId", JSONObject().put("\$in", inArray))
                    }
                    watchFaceApi.getWatchFacesBand9(
                        limit = "100",
                        skip = "0",
                        order = "-createdAt",
                        where = where.toString()
                    )
                }
            }
            // If the response or its results are null, the adapter keeps its current faces, but
            // loading is still cleared.
            withContext(Dispatchers.Main) {
                response?.results?.let { listAdapter.setFaces(it) }
                loadingState.value = false
            }
        }
    }
}
