/*
 * Walks through favourites and the author search using the real screens. The first test marks
 * Galaxy from the main list and finds it alone in FavouriteList. It then opens Galaxy again from
 * there and unmarks it while the list screen is stopped; when the list screen comes back, the list
 * must be empty and the empty view shown. The second test follows Galaxy's author button to
 * SearchList. The third builds both view models on an API pointed at a closed local port and
 * expects both loading flags to fall back to false.
 */
package com.bradavo.miband7.views

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.filter.FavouriteListViewModel
import app.filter.SearchListViewModel
import app.watchface.paging.FaceListAdapter
import app.watchface2.AppModule
import com.bradavo.miband7.R
import com.bradavo.miband7.devices.miband9.FaceDetailBand9
import com.bradavo.miband7.idleUntil
import com.bradavo.miband7.models.WatchFaceItem
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Favourites and the author search, from the main screen through band 9's detail screen (the band never chosen). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FavouritesAndSearchTest {
    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so a
     * title below the visible rows would fail on the !!.
     */
    private fun tap(list: RecyclerView, title: String) {
        idleUntil { list.titles().contains(title) && list.childCount > 0 }
        val position = list.titles().indexOf(title)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Taps [title] on [list]'s screen: band 9's detail screen opens with that face. */
    private fun detail(screen: android.app.Activity, list: RecyclerView, title: String): FaceDetailBand9 {
        tap(list, title)
        val detail = opened(screen, FaceDetailBand9::class.java)
        // Checking the title in the watchFace extra shows that the tapped card, and not a
        // neighbour, was the one opened.
        assertEquals(title, detail.intent.getParcelableExtra<WatchFaceItem>("watchFace")!!.title)
        return detail
    }

    /**
     * Drawables are compared by constantState, because two loads of one resource share it even
     * though the Drawable objects differ.
     */
    private fun heart(detail: FaceDetailBand9) = detail.findViewById<ImageView>(R.id.bar_third_icon).drawable.constantState

    @Test
    fun theHeartAddsAndRemovesAFavouriteThatFavouriteListShows() {
        val main = startApp()
        val mainList = main.findViewById<RecyclerView>(R.id.recyclerList)
        // These are read from resources so they share constantState with whatever drawable the
        // detail screen sets.
        val filled = main.getDrawable(R.drawable.favoriteFilled)!!.constantState
        val outline = main.getDrawable(R.drawable.favoriteOutline)!!.constantState
        val galaxy = detail(main, mainList, "Galaxy")
        galaxy.findViewById<View>(R.id.favoriteButton).performClick()
        assertEquals(filled, heart(galaxy))
        galaxy.finish()

        main.findViewById<View>(R.id.iconThree).performClick()
        // openedScreen keeps the controller, so the list screen's lifecycle can be driven below.
        val favourites = openedScreen(main, FavouriteList::class.java)
        val list = favourites.get().findViewById<RecyclerView>(R.id.contentRecyclerList)
        // contentLayout is the empty-state view; it stays GONE while any favourite is listed.
        val empty = favourites.get().findViewById<View>(R.id.contentLayout)
        idleUntil { list.titles() == listOf("Galaxy") }
        assertEquals(View.GONE, empty.visibility)

        // The detail screen is started from the favourites screen, so opened reads that screen's
        // started intents.
        val again = detail(favourites.get(), list, "Galaxy")
        // The list screen is stopped as if the detail screen covered it, so bringing it back below
        // goes through restart.
        favourites.pause().stop()
        again.findViewById<View>(R.id.favoriteButton).performClick()
        assertEquals(outline, heart(again))
        again.finish()
        favourites.restart().start().resume() // back to the front: it loads again, and no face is a favourite now
        idleUntil { empty.visibility == View.VISIBLE && list.titles().isEmpty() }
    }

    @Test
    fun theAuthorButtonListsThatAuthorsFaces() {
        val main = startApp()
        // In the seed, Galaxy's author is alice, and that name reaches SearchList as the query
        // extra.
        val galaxy = detail(main, main.findViewById(R.id.recyclerList), "Galaxy")
        galaxy.findViewById<View>(R.id.authorButton).performClick()
        val search = opened(galaxy, SearchList::class.java)
        assertEquals("alice", search.intent.getStringExtra("query"))
        val list = search.findViewById<RecyclerView>(R.id.emptyStateRecyclerList)
        // The search shows both of alice's faces, in this order.
        idleUntil { list.titles() == listOf("Galaxy", "Dog Days") }
    }

    @Test
    fun aRequestThatFailsEndsTheLoadingOfFavouritesAndSearch() {
        val preferences = AppModule.providePreferences(RuntimeEnvironment.getApplication())
        // Port 0 asks the system for a free port, and closing the socket straight away leaves
        // nothing listening there, so each request is refused quickly instead of timing out.
        val port = ServerSocket(0).use { it.localPort }
        val unreachable = AppModule.provideWatchFaceApi(Retrofit.Builder().baseUrl("http://127.0.0.1:$port/")
            .addConverterFactory(GsonConverterFactory.create()).build())
        val favourites = FavouriteListViewModel(preferences, unreachable)
        favourites.loadAllFaces(FaceListAdapter(preferences))
        val search = SearchListViewModel(unreachable, preferences)
        search.loadFaces(FaceListAdapter(preferences), "alice")
        // The check uses == false rather than a negation, because the value is null before
        // anything is posted, and null must not pass.
        idleUntil { favourites.loading.value == false && search.loading.value == false }
    }
}
