/*
 * Checks the launcher screen against the seeded catalogue. The first test waits for band 9's six
 * faces, their cards and their icons, prints the visible texts and saves a PNG of the window. It
 * then switches to Mi Band 4 through the band dialog, checks what the custom-face icon starts and
 * opens the second card's detail screen. The second test applies the English filter and clears it,
 * then switches the sort order and back, waiting after each step for the paging list to reload.
 */
package com.bradavo.miband7.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.watchface.paging.FaceListAdapter
import com.bradavo.miband7.R
import com.bradavo.miband7.devices.miband4.FaceDetailBand4
import com.bradavo.miband7.models.WatchFaceItem
import com.bradavo.miband7.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The launcher screen against the backend stand-in's seed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FacesListTest {
    /**
     * Band 9's seeded titles, in the order the screen shows them by default.
     */
    private val band9 = listOf("Tiger Stripe", "Galaxy", "Fox Run", "Owl Night", "Dog Days", "Cat Paws")

    private fun list(screen: FacesList) = screen.findViewById<RecyclerView>(R.id.recyclerList)

    /**
     * Collects the texts depth-first in child order; buttons count too, since they extend
     * TextView, and isShown drops the text of any view that is hidden itself or has a hidden
     * ancestor.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Also the README's start: prints what the screen shows and saves a picture of it (target/launcher.png). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theAppStartsOnTheSelectedBandsFacesAndATapOpensTheChosenBandsDetailScreen() {
        val screen = startApp()
        // Titles come from the adapter's snapshot, which can be filled before any card is laid
        // out, so the child count and then each card's image are awaited separately before the
        // picture is taken.
        idleUntil { list(screen).titles() == band9 }
        idleUntil { list(screen).childCount == band9.size }
        idleUntil {
            (0 until band9.size).all { (list(screen).getChildAt(it).findViewById<ImageView>(R.id.cardIcon)).drawable is BitmapDrawable }
        }
        val root = screen.window.decorView
        println("\nScreen texts: " + texts(root))
        // Real pixels come only from the NATIVE graphics mode set above; the qualifiers give a
        // 411x891 dp screen at xxhdpi, which is three pixels per dp.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        // The relative path resolves against the test run's working directory, and outputStream
        // throws if the target folder does not exist.
        val file = File("target/launcher.png")
        // PNG is lossless, so the quality argument of 100 has no effect.
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("\nScreen picture: " + file.absolutePath)
        assertEquals("Smart Band 9", screen.findViewById<TextView>(R.id.listSubtitleText).text)

        // iconTwo opens the band choice dialog, and item 0 picks Mi Band 4, whose seed holds three
        // faces.
        screen.findViewById<View>(R.id.iconTwo).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        idleUntil { list(screen).titles() == listOf("Pixel", "Clouds", "Lion") && list(screen).childCount == 3 }
        assertEquals("Mi Band 4", screen.findViewById<TextView>(R.id.listSubtitleText).text)
        screen.findViewById<View>(R.id.iconFive).performClick()
        // nextStartedActivity also removes this intent from the queue, so the card tap below is
        // the next intent that opened reads.
        assertEquals(CustomWatchFace::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Child 1 is the second card, Clouds. Band 4 faces open FaceDetailBand4 with the face in
        // the parcelable extra watchFace.
        list(screen).getChildAt(1).performClick()
        val detail = opened(screen, FaceDetailBand4::class.java)
        assertEquals("Clouds", detail.intent.getParcelableExtra<WatchFaceItem>("watchFace")!!.title)
    }

    @Test
    fun theFilterAndSortDialogsReloadTheList() {
        val screen = startApp()
        idleUntil { list(screen).titles() == band9 }
        // listActionButton opens the filter dialog, where choosing english and then apply reloads
        // the list.
        screen.findViewById<View>(R.id.listActionButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.english).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.apply).performClick()
        // English, and Multilingual with any language
        idleUntil {
            // Of the six faces, only Owl Night drops out.
            list(screen).titles() == listOf("Tiger Stripe", "Galaxy", "Fox Run", "Dog Days", "Cat Paws")
        }
        screen.findViewById<View>(R.id.listActionButton).performClick()
        // delete clears the filter, which brings back all six faces in the default order.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
        idleUntil { list(screen).titles() == band9 }

        screen.findViewById<View>(R.id.iconOne).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.newest).performClick()
        // The order is checked on the adapter's items rather than the cards, because the check
        // needs each face's download count.
        val adapter = list(screen).adapter as FaceListAdapter
        idleUntil {
            val faces = adapter.snapshot().items
            // All six must be loaded, their order must differ from the default (which shows the
            // reload took place), and downloads must not increase down the list; faces with equal
            // counts may come in any order.
            faces.size == band9.size && faces.map { it.title } != band9 &&
                faces.map { it.downloads } == faces.map { it.downloads }.sortedDescending()
        }
        screen.findViewById<View>(R.id.iconOne).performClick()
        // The date choice restores the default order.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.date).performClick()
        idleUntil { list(screen).titles() == band9 }
    }
}
