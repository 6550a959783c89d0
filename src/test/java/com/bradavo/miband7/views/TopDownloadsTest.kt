/*
 * Opens TopDownloads from the main screen's fourth icon and checks each period chip. For week,
 * month and all time, the grid must show all six band 9 faces with download counts that never
 * increase down the grid, and only the pressed chip may carry the selected background. The second
 * test starts the screen with a negative page size so the first load fails and the retry button
 * appears; it then sets a valid size and taps retry. Cards are read from the grid's laid-out
 * children, so all six must fit on the 411x891 dp screen.
 */
package com.bradavo.miband7.views

import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradavo.miband7.R
import com.bradavo.miband7.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** TopDownloads against the seed: every seeded face was created at seed time, so each period holds all of them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TopDownloadsTest {
    private val band9 = setOf("Tiger Stripe", "Galaxy", "Fox Run", "Owl Night", "Dog Days", "Cat Paws")

    /** The shown cards: title and download count. */
    private fun shown(screen: TopDownloads): List<Pair<String, Int>> {
        val grid = screen.findViewById<RecyclerView>(R.id.topList)
        return (0 until grid.childCount).map { grid.getChildAt(it) }.map {
            // The count is the part of the subtitle before the first space, for example 120 from a
            // subtitle starting "120 ". toInt throws if that part is not a number.
            it.findViewById<TextView>(R.id.cardTitleText).text.toString() to
                it.findViewById<TextView>(R.id.cardSubtitleText).text.split(" ")[0].toInt()
        }
    }

    private fun showsAllByDownloads(screen: TopDownloads): Boolean {
        val faces = shown(screen)
        // Comparing as a set ignores order, and the order rule is checked on the counts alone, so
        // faces with equal counts pass in either order.
        return faces.map { it.first }.toSet() == band9 && faces.map { it.second } == faces.map { it.second }.sortedDescending()
    }

    @Test
    fun theWeekMonthAndAllTimeChoicesListTheMostDownloadedFirst() {
        val main = startApp()
        main.findViewById<View>(R.id.iconFour).performClick()
        val screen = opened(main, TopDownloads::class.java)
        assertEquals(2, (screen.findViewById<RecyclerView>(R.id.topList).layoutManager as GridLayoutManager).spanCount)
        val selected = AppCompatResources.getDrawable(screen, R.drawable.chip_selected)!!.constantState
        val chips = listOf(R.id.top_week, R.id.top_month, R.id.top_all)
        for (chip in chips) {
            if (chip != R.id.top_week) screen.findViewById<View>(chip).performClick() // week is the first choice
            idleUntil { showsAllByDownloads(screen) }
            // For month, the expected list is [false, true, false], and it must match which chips'
            // backgrounds share chip_selected's constantState.
            assertEquals(chips.map { it == chip }, chips.map { screen.findViewById<View>(it).background.constantState == selected })
        }
    }

    @Test
    fun retryLoadsAgainAfterAFailedLoad() {
        val controller = Robolectric.buildActivity(TopDownloads::class.java)
        // The page size is set before setup, so the first load, which runs while the screen is
        // created, already uses it.
        controller.get().pageSize = -1 // the backend refuses a negative limit
        val screen = controller.setup().get()
        val retry = screen.findViewById<View>(R.id.button_retry_top)
        idleUntil { retry.visibility == View.VISIBLE }
        // 12 is larger than the six seeded faces, so one page holds all of them.
        screen.pageSize = 12
        retry.performClick()
        idleUntil { showsAllByDownloads(screen) }
        assertEquals(View.GONE, retry.visibility)
    }
}
