/*
 * Drives the upload form end to end and cleans up after itself. The test opens FaceUpload from the
 * main screen's sixth icon, fills in the title, author, file and preview URLs and two feature
 * boxes, submits, and waits for the form to finish. It then looks the face up by title through
 * WatchFaceApi and checks the stored fields. Finally it hands the form's result back to the main
 * screen, which must list the new face first. Because the title carries System.nanoTime, both the
 * lookup and the @After delete match only this run's face.
 */
package com.bradavo.miband7.views

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.watchface2.AppModule
import com.bradavo.miband7.R
import com.bradavo.miband7.idleUntil
import com.bradavo.miband7.api.WatchFaceApi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The upload form against the backend stand-in; the test deletes the face it uploads. */
@RunWith(RobolectricTestRunner::class)
class FaceUploadTest {
    private val api = AppModule.provideWatchFaceApi(AppModule.provideRetrofit())
    private val title = "Uploaded ${System.nanoTime()}"

    /**
     * Blocks the test thread on the suspend call and returns the results list, which is empty when
     * nothing with this title exists.
     */
    private fun uploaded() = runBlocking {
        // The where clause is the JSON object {"title": <this run's title>}, so seeded faces and
        // faces from other runs are not returned.
        api.getWatchFacesBand9("10", "0", null, JSONObject().put("title", title).toString()).results
    }

    /**
     * Runs whether the test passed or failed; if the upload never happened, the loop finds nothing
     * and sends no request.
     */
    @After
    fun deleteTheUploadedFace() {
        for (face in uploaded()) {
            val request = Request.Builder().delete()
                .url("${WatchFaceApi.BASE_URL}classes/watchFacesBand9/${face.objectId}")
                .header("X-Parse-Application-Id", "YOUR_PARSE_APP_ID")
                .header("X-Parse-Master-Key", "local-master-key")
                .build()
            // close() releases the response and its connection; the status code is not read.
            OkHttpClient().newCall(request).execute().close()
        }
    }

    @Test
    fun anUploadedFaceJoinsTheCatalogAndTheMainScreen() {
        val main = startApp()
        val list = main.findViewById<RecyclerView>(R.id.recyclerList)
        idleUntil { list.titles().isNotEmpty() }
        main.findViewById<View>(R.id.iconSix).performClick()
        val form = opened(main, FaceUpload::class.java)
        form.findViewById<EditText>(R.id.form_first_edit_text).setText(title)
        form.findViewById<EditText>(R.id.form_second_edit_text).setText("carol")
        form.findViewById<EditText>(R.id.form_third_edit_text).setText("http://127.0.0.1:1337/files/watchFacesBand9-0.bin")
        form.findViewById<EditText>(R.id.form_fourth_edit_text).setText("http://127.0.0.1:1337/files/watchFacesBand9-0.png")
        form.findViewById<CheckBox>(R.id.form_second_check_box).isChecked = true // Battery
        form.findViewById<CheckBox>(R.id.form_sixth_check_box).isChecked = true // Steps
        form.findViewById<View>(R.id.form_action_button).performClick()
        // Waiting for the form to finish makes the lookup run after the save, and single() fails
        // on zero matches or on more than one.
        idleUntil { form.isFinishing }

        val face = uploaded().single()
        // Language, time format and type were never set by the test, so these are the values the
        // form sends on its own; the two ticked boxes join as "Battery,Steps" and set battery to
        // "true".
        assertEquals(listOf("carol", "English", "24h", "Digital", "Battery,Steps", "true", "false"),
            listOf(face.author, face.language, face.timeformat, face.type, face.specification, face.battery, face.date))
        // Robolectric does not deliver results between activities by itself, so the form's result
        // code and intent are passed to the main screen by hand.
        shadowOf(main).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        idleUntil { list.titles().firstOrNull() == title }
    }
}
