package app.watchface.paging

import androidx.paging.PagingConfig
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.band.BandType
import app.watchface2.AppModule
import app.watchface2.PreferenceStore
import com.bradavo.miband7.models.WatchFaceItem
import com.parse.ParseCloud
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The catalog against the backend stand-in (stubs/parse-server, seeded by its start.sh). */
@RunWith(RobolectricTestRunner::class)
class CatalogTest {
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = AppModule.providePreferences(context)
    private val api = AppModule.provideWatchFaceApi(AppModule.provideRetrofit())

    private fun page(key: Int? = null): LoadResult.Page<Int, WatchFaceItem> = runBlocking {
        WatchFacePagingSource(api, preferences).load(LoadParams.Refresh(key, 30, false))
            as LoadResult.Page<Int, WatchFaceItem>
    }

    private fun titles(key: Int? = null) = page(key).data.map { it.title }

    @Test
    fun eachBandLoadsItsOwnClassNewestFirst() {
        val expected = mapOf(
            0 to listOf("Tiger Stripe", "Galaxy", "Fox Run", "Owl Night", "Dog Days", "Cat Paws"),
            BandType.BAND_9 to listOf("Tiger Stripe", "Galaxy", "Fox Run", "Owl Night", "Dog Days", "Cat Paws"),
            BandType.BAND_7 to listOf("Nebula", "Retro", "Panda"),
            BandType.BAND_6 to listOf("Minimal", "Koala"),
            BandType.BAND_5 to listOf("Neon", "Shark"),
            BandType.BAND_4 to listOf("Pixel", "Clouds", "Lion"),
        )
        for ((band, faces) in expected) {
            preferences.putInt("selectedBand", band)
            assertEquals("band $band", faces, titles())
        }
    }

    @Test
    fun savedFiltersAndSortingShapeTheQuery() {
        preferences.putInt("selectedBand", BandType.BAND_9)
        preferences.putStringList("langList", arrayListOf("Chinese"))
        assertEquals(listOf("Owl Night", "Dog Days"), titles()) // Multilingual comes with any language
        preferences.putStringList("langList", arrayListOf())
        preferences.putStringList("selectedTags", arrayListOf("Steps", "Battery"))
        assertEquals(listOf("Owl Night", "Cat Paws"), titles())
        preferences.putStringList("selectedTags", arrayListOf())
        preferences.putStringList("typeList", arrayListOf("Digital"))
        assertEquals(listOf("Fox Run", "Cat Paws"), titles())
        preferences.putStringList("typeList", arrayListOf())
        preferences.putInt("selectedCategory", 1) // animals
        preferences.putInt("sorting", 1) // most downloaded first
        assertEquals(listOf("Owl Night", "Fox Run", "Dog Days", "Cat Paws", "Tiger Stripe"), titles())
    }

    @Test
    fun offsetsMoveInStepsOfThirty() {
        preferences.putInt("selectedBand", BandType.BAND_9)
        val first = page()
        assertNull(first.prevKey)
        assertEquals(30, first.nextKey)
        val beyond = page(30)
        assertEquals(emptyList<WatchFaceItem>(), beyond.data)
        assertEquals(0, beyond.prevKey)
        assertNull(beyond.nextKey)
        // a refresh around item 45 (a filter change after scrolling) starts at its page, 30
        val anchoredMidPage = PagingState(listOf(first), 45, PagingConfig(30), 0)
        assertEquals(30, WatchFacePagingSource(api, preferences).getRefreshKey(anchoredMidPage))
    }

    @Test
    fun updateDownloadsRaisesTheCountByOne() {
        preferences.putInt("selectedBand", BandType.BAND_5)
        val before = page().data.first { it.title == "Neon" }
        ParseCloud.callFunction<String>(
            "updateDownloads", hashMapOf("className" to "watchFacesBand5", "objectId" to before.objectId)
        )
        assertEquals(before.downloads + 1, page().data.first { it.title == "Neon" }.downloads)
    }
}
