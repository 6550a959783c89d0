/*
 * Loads one page of watch faces from the remote catalogue for the Paging library. Each load reads
 * the current filter settings from PreferenceStore and builds a JSON filter from languages,
 * feature tags, types and category. It also picks a sort order and calls the API endpoint for the
 * selected band, with a page size of 30 and an item offset as the key. Keys are offsets, not page
 * numbers, so the previous and next keys step by 30.
 */
package app.watchface.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.band.BandType
import com.bradavo.miband7.api.WatchFaceApi
import com.bradavo.miband7.models.WatchFaceItem
import org.json.JSONArray
import org.json.JSONObject
import app.watchface2.PreferenceStore

class WatchFacePagingSource(private val api: WatchFaceApi, private val preferences: PreferenceStore
) : PagingSource<Int, WatchFaceItem>() {

    /**
     * Indexed by the stored selectedCategory. Index 0 is the placeholder and adds no category
     * filter, so a stored 3 filters on "animated".
     */
    private val categories = arrayOf(
        "Select Category",
        "animals",
        "anime",
        "animated",
        "big numbers",
        "brands",
        "childish",
        "movies",
        "games",
        "nature",
        "sports",
        "others"
    )


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WatchFaceItem> {
        return try {
            // The key is an item offset, and the first load has a null key, so it starts at offset
            // 0.
            val position = params.key ?: 0
            val filter = JSONObject()

            val langList = preferences.getStringList("langList")
            // Chosen languages are sent as a $in list together with "Multilingual", so faces
            // tagged that way also match. With no languages chosen, the filter has no language
            // field at all.
            if (langList.isNotEmpty()) {
                langList.add("Multilingual")
                val languages = JSONArray()
                for (language in langList) {
                    languages.put(language)
                }
                filter.put("language", JSONObject().put("\$in", languages))
            }

            // Each recognised tag adds a top-level field set to true, and unrecognised tags add
            // nothing.
            val selectedTags = preferences.getStringList("selectedTags")
            if (selectedTags.isNotEmpty()) {
                for (tag in selectedTags) {
                    for (keyword in selectedTags) {
                        if (keyword == "Battery") filter.put("Battery", true)
                        if (keyword == "Date") filter.put("Date", true)
                        if (keyword == "Day") filter.put("Day", true)
                        if (keyword == "Distance") filter.put("Distance", true)
                        if (keyword == "Steps") filter.put("Steps", true)
                        if (keyword == "Calorie") filter.put("Calorie", true)
                        if (keyword == "Pulse") filter.put("Pulse", true)
                        if (keyword == "Alarm") filter.put("Alarm", true)
                        if (keyword == "Weather") filter.put("Weather", true)
                        if (keyword == "PAI") filter.put("PAI", true)
                    }
                }
            }

            val typeList = preferences.getStringList("typeList")
            // Types work like languages, as a $in list, but without any extra entry.
            if (typeList.isNotEmpty()) {
                val types = JSONArray()
                for (type in typeList) {
                    types.put(type)
                }
                filter.put("type", JSONObject().put("\$in", types))
            }

            val selectedCategory = preferences.getInt("selectedCategory")
            // 0 means no category. An index past the end of the array throws, and the catch below
            // turns that into LoadResult.Error.
            if (selectedCategory != 0) {
                filter.put("category", categories[selectedCategory])
            }
            // A stored 1 sorts by downloads, and any other value, including the default 0, sorts
            // by createdAt.
            val sorting =
                when (preferences.getInt("sorting")) {
                    1 -> "-downloads"
                    else -> "-createdAt"
                }

            // Bands 4 to 9 each have their own endpoint, and any other stored band uses the band 9
            // one. The "30" page size must match the offset step used for the keys.
            val watchFaces: List<WatchFaceItem> = when (preferences.getInt("selectedBand")) {

                BandType.BAND_9 -> {
                    api.getWatchFacesBand9(
                        "30",
                        position.toString(),
                        sorting,
                        filter.toString()
                    )
                }

                BandType.BAND_7 -> {
                    api.getWatchFacesBand7(
                        "30",
                        position.toString(),
                        sorting,
                        filter.toString()
                    )
                }

                BandType.BAND_6 -> {
                    api.getWatchFacesBand6(
                        "30",
                        position.toString(),
                        sorting,
                        filter.toString()
                    )
                }

                BandType.BAND_5 -> {
                    api.getWatchFacesBand5(
                        "30",
                        position.toString(),
                        sorting,
                        filter.toString()
                    )
                }

                BandType.BAND_4 -> {
                    api.getWatchFacesBand4(
                        "30",
                        position.toString(),
                        sorting,
                        filter.toString()
                    )
                }
                else -> api.getWatchFacesBand9(
                    "30",
                    position.toString(),
                    sorting,
                    filter.toString())
            }.results
            // At offset 60, prevKey is 30 and nextKey is 90. Paging stops only when a request
            // returns no items, so a short last page still leads to one more, empty request.
            LoadResult.Page(
                data = watchFaces,
                prevKey = if (position == 0) null else position - 30,
                nextKey = if (watchFaces.isEmpty()) null else position + 30
            )
        } catch (e: Exception) {
            // Any failure, whether from the network, JSON or the category index, is returned as an
            // error page instead of being thrown out of load.
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }

    /**
     * An anchor at item 47 gives a refresh key of 30. With no anchor the result is null, so load
     * starts again at 0.
     */
    override fun getRefreshKey(state: PagingState<Int, WatchFaceItem>): Int? {
        // A refresh starts at the page that holds the anchor item, so offsets stay steps of 30.
        return state.anchorPosition?.let { it - it % 30 }
    }
}
