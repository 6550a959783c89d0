package com.bradavo.miband7.views

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.watchface.paging.FaceListAdapter
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the app as the launcher does: the package's launch intent. */
fun startApp(): FacesList {
    val context = RuntimeEnvironment.getApplication()
    // The !! fails the test if the manifest declares no launch activity.
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    // This checks that the launcher really opens FacesList, not only that FacesList can start.
    assertEquals(FacesList::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(FacesList::class.java, intent).setup().get()
}

/** The screen [from] has just started, of type [type], started with that intent. */
fun <T : Activity> opened(from: Activity, type: Class<T>): T = openedScreen(from, type).get()

fun <T : Activity> openedScreen(from: Activity, type: Class<T>): ActivityController<T> {
    // nextStartedActivity removes the intent it returns, so each started screen can be opened
    // once. A null intent fails the assertion.
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(type.name, intent?.component?.className)
    // The screen is built from the intent that was started, so its extras reach it.
    return Robolectric.buildActivity(type, intent).setup()
}

/** The titles of the faces a list screen's grid holds. */
fun RecyclerView.titles() = (adapter as FaceListAdapter).snapshot().items.map { it.title }
