package com.bradavo.miband7.views

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.watchface.paging.FaceListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (the screens load on other threads), at most 30 s. */
fun idleUntil(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Starts the app as the launcher does: the package's launch intent. */
fun startApp(): FacesList {
    val context = RuntimeEnvironment.getApplication()
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    assertEquals(FacesList::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(FacesList::class.java, intent).setup().get()
}

/** The screen [from] has just started, of type [type], started with that intent. */
fun <T : Activity> opened(from: Activity, type: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(type.name, intent?.component?.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The titles of the faces a list screen's grid holds. */
fun RecyclerView.titles() = (adapter as FaceListAdapter).snapshot().items.map { it.title }
