/*
 * Exposes the paged watch faces as LiveData, with a new WatchFacePagingSource created from the
 * injected API and preferences on each invalidation.
 */
package app.watchface.paging

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import com.bradavo.miband7.api.WatchFaceApi
import com.bradavo.miband7.models.WatchFaceItem
import app.watchface2.PreferenceStore
import javax.inject.Inject

class WatchFaceRepository @Inject constructor(
    private val api: WatchFaceApi,
    private val preferences: PreferenceStore
) {

    fun getPagedWatchFaces(): LiveData<PagingData<WatchFaceItem>> {
        // A maxSize of 92 passes the Paging rule of at least pageSize plus twice the prefetch
        // distance, which defaults to 30, giving 90.
        return Pager(
            PagingConfig(pageSize = 30, enablePlaceholders = false, maxSize = 92),
            pagingSourceFactory = { WatchFacePagingSource(api, preferences) },
            initialKey = null
        ).liveData
    }
}
