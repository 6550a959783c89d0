package com.bradavo.miband7

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (work on other threads posts back to it); fails after 30 s. */
fun idleUntil(done: () -> Boolean) {
    // The deadline is checked before each round, so a [done] that never holds fails after 30 s
    // instead of hanging.
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        // Sleeping lets work on other threads finish and post back before the looper is drained.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
