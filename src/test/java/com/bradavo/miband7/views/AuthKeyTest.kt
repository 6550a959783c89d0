/*
 * Signs in on the AuthKey screen against an XiaomiAccountStandIn whose account lists two bands on
 * the US host, then checks what is stored. A correct password must finish the screen with
 * RESULT_OK and store the Band 9 entry's token under miband9authkey. A wrong password must keep
 * the screen open, show authKeyError and store nothing. The Xiaomi URL is set through a system
 * property before each test, then cleared and the server closed after it.
 */
package com.bradavo.miband7.views

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.watchface2.AppModule
import app.xiaomi.cloud.XiaomiAccountStandIn
import com.bradavo.miband7.R
import com.bradavo.miband7.idleUntil
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The AuthKey screen against the Xiaomi account stand-in: the band sits in the third region scanned (US). */
@RunWith(RobolectricTestRunner::class)
class AuthKeyTest {
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = AppModule.providePreferences(context)
    private val bandToken = "00112233445566778899aabbccddeeff"
    /**
     * The Band 8 entry comes first with a different token, so the saved token shows that the Band
     * 9 entry was the one chosen.
     */
    private val standIn = XiaomiAccountStandIn(
        "band.owner@example.com", "correct horse",
        mapOf(
            "us.api.io.mi.com" to JSONArray()
                .put(JSONObject().put("name", "Xiaomi Smart Band 8").put("token", "ffeeddccbbaa99887766554433221100"))
                .put(JSONObject().put("name", "Xiaomi Smart Band 9").put("token", bandToken).put("mac", "C8:0F:10:00:00:09")),
        ),
    )

    @Before
    fun pointTheXiaomiHostsAtTheStandIn() {
        System.setProperty("miband7.xiaomi.url", standIn.url)
    }

    @After
    fun stopTheStandIn() {
        System.clearProperty("miband7.xiaomi.url")
        standIn.close()
    }

    private fun signIn(password: String): AuthKey {
        // setup takes the screen through create, start and resume before the fields are filled in.
        val activity = Robolectric.buildActivity(AuthKey::class.java, Intent(context, AuthKey::class.java)).setup().get()
        activity.findViewById<EditText>(R.id.authKeyEmail).setText("band.owner@example.com")
        activity.findViewById<EditText>(R.id.authKeyPassword).setText(password)
        activity.findViewById<Button>(R.id.authKeySignIn).performClick()
        return activity
    }

    @Test
    fun signingInSavesTheBandsKeyAndReturnsOk() {
        val activity = signIn("correct horse")
        // The screen finishes on success, so the result code is read only after that.
        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(bandToken, preferences.getString("miband9authkey"))
    }

    @Test
    fun aWrongPasswordSavesNothingAndShowsTheError() {
        val activity = signIn("wrong horse")
        val status = activity.findViewById<TextView>(R.id.authKeyStatus)
        // The error appears in the status text, which is compared with the authKeyError string.
        idleUntil { status.text == activity.getString(R.string.authKeyError) }
        assertFalse(activity.isFinishing)
        assertEquals("", preferences.getString("miband9authkey"))
    }
}
