/*
 * Signs in to the Xiaomi cloud and walks a fixed list of regional device-list endpoints until one
 * lists an entry named "Xiaomi Smart Band 9". It then stores that entry's token in the preference
 * store under "miband9authkey". getAuthKey starts the scan on the IO dispatcher. Each region step
 * logs in, fetches the list and hands any match to a handler object that runs on the main thread.
 * The handlers share a mutable boolean with the scan, and clearing it skips every later region.
 * Results reach the screen only through the two LiveData fields: a saved flag on success, and an
 * error flag when anything throws.
 */
package app.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.watchface2.PreferenceStore
import app.xiaomi.cloud.XiaomiCloudSession
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/** The logic of the AuthKey screen: signs in to the Xiaomi account and saves the band 9's key. */
@HiltViewModel
class AuthKeyViewModel @Inject constructor(private val preferences: PreferenceStore) : ViewModel() {

    /** Set to true once the band's key is saved under "miband9authkey". */
    val authKeySaved = MutableLiveData<Boolean>()

    /** Set to true when the sign-in or a device list fails. */
    val authKeyError = MutableLiveData<Boolean>()

    /** Runs the region scan for this account off the main thread. */
    fun getAuthKey(username: String, password: String) {
        // viewModelScope cancels the scan when the ViewModel is cleared, and the IO dispatcher
        // keeps the cloud calls made inside the scan off the main thread.
        viewModelScope.launch(Dispatchers.IO) { scanRegions(username, password) }
    }

    /**
     * Tries the regions in the order RU, DE, US, CN, TW, SG, I2 and stops after the first region
     * whose list contains the band. If no region lists it, neither authKeySaved nor authKeyError
     * is set.
     */
    private suspend fun scanRegions(username: String, password: String) {
        try{
            Locale.getDefault().displayCountry
            // stays true until the band has been found in one of the regions
            val stillSearching = Ref.BooleanRef()
            stillSearching.element = true

            // This login serves the RU request, and every later region logs in again right before
            // its own request.
            XiaomiCloudSession.login(username, password)

            // ==================== RU ====================
            println("now getting wearables in ru region")
            var wearables =
                XiaomiCloudSession.getWearables("https://ru.api.io.mi.com/app/home/device_list")

            // Every entry is checked even after a match, so if one list holds two bands, each is
            // saved in turn and the last one's token is what stays stored.
            for (i in 0 until wearables.length()) {
                val wearable = wearables.getJSONObject(i)
                // JSONObject.get throws if an entry has no "name" key, which sends the whole scan
                // to the catch block. The comparison is an exact, case-sensitive string match.
                if (wearable.get("name") == "Xiaomi Smart Band 9") {
                    // LiveData.value may only be set on the main thread, so the save and the
                    // notification switch there. The scan waits for that to finish before the flag
                    // is checked below.
                    withContext(Dispatchers.Main) {

                        // The handler object is itself the suspend block and is called directly
                        // with the withContext scope. It saves the token and clears
                        // stillSearching, so DE and every later region are skipped.
                        SetTokenAndClearFlag(wearables, i, stillSearching)(this)

                    }
                }
            }

            // ==================== DE ====================
            if (stillSearching.element) {

                // a new session
                XiaomiCloudSession.login(username, password)

                // Each region block has this same shape and runs only while no earlier region has
                // found the band.
                println("now getting wearables in de region")
                wearables =
                    XiaomiCloudSession.getWearables("https://de.api.io.mi.com/app/home/device_list")

                for (i in 0 until wearables.length()) {
                    val wearable = wearables.getJSONObject(i)
                    if (wearable.get("name") == "Xiaomi Smart Band 9") {
                        withContext(Dispatchers.Main) {

                            SetTokenAndClearFlag(wearables, i, stillSearching)(this)

                        }
                    }
                }
            }

            // ==================== US ====================
            if (stillSearching.element) {

                // a new session
                XiaomiCloudSession.login(username, password)

                println("now getting wearables in us region")
                wearables =
                    XiaomiCloudSession.getWearables("https://us.api.io.mi.com/app/home/device_list")

                for (i in 0 until wearables.length()) {
                    val wearable = wearables.getJSONObject(i)
                    if (wearable.get("name") == "Xiaomi Smart Band 9") {
                        withContext(Dispatchers.Main) {

                            SetTokenAndClearFlag(wearables, i, stillSearching)(this)

                        }
                    }
                }
            }

            // ==================== CN ====================
            if (stillSearching.element) {

                // a new session
                XiaomiCloudSession.login(username, password)

                // The CN request goes to the host with no region prefix.
                println("now getting wearables in cn region")
                wearables =
                    XiaomiCloudSession.getWearables("https://api.io.mi.com/app/home/device_list")

                for (i in 0 until wearables.length()) {
                    val wearable = wearables.getJSONObject(i)
                    if (wearable.get("name") == "Xiaomi Smart Band 9") {
                        withContext(Dispatchers.Main) {

                            SetTokenAndClearFlag(wearables, i, stillSearching)(this)

                        }
                    }
                }
            }

            // ==================== TW ====================
            if (stillSearching.element) {

                // a new session
                XiaomiCloudSession.login(username, password)

                println("now getting wearables in tw region")
                wearables =
                    XiaomiCloudSession.getWearables("https://tw.api.io.mi.com/app/home/device_list")

                for (i in 0 until wearables.length()) {
                    val wearable = wearables.getJSONObject(i)
                    if (wearable.get("name") == "Xiaomi Smart Band 9") {
                        withContext(Dispatchers.Main) {

                            SetTokenAndClearFlag(wearables, i, stillSearching)(this)

                        }
                    }
                }
            }

            // ==================== SG ====================
            if (stillSearching.element) {

                // a new session
                XiaomiCloudSession.login(username, password)

                println("now getting wearables in sg region")
                wearables =
                    XiaomiCloudSession.getWearables("https://sg.api.io.mi.com/app/home/device_list")

                for (i in 0 until wearables.length()) {
                    val wearable = wearables.getJSONObject(i)
                    if (wearable.get("name") == "Xiaomi Smart Band 9") {
                        withContext(Dispatchers.Main) {

                            SetTokenAndClearFlag(wearables, i, stillSearching)(this)

                        }
                    }
                }
            }

            // ==================== I2 ====================
            if (stillSearching.element) {

                // a new session
                XiaomiCloudSession.login(username, password)

                println("now getting wearables in i2 region")
                wearables =
                    XiaomiCloudSession.getWearables("https://i2.api.io.mi.com/app/home/device_list")

                for (i in 0 until wearables.length()) {
                    val wearable = wearables.getJSONObject(i)
                    if (wearable.get("name") == "Xiaomi Smart Band 9") {
                        withContext(Dispatchers.Main) {

                            // This handler leaves the flag alone, and the next line clears it
                            // after control returns from the main thread.
                            SetTokenOnlyCoroutine(wearables, i)(this)

                        }
                        stillSearching.element = false
                    }
                }
            }
        }
        catch(e: Exception) {
            // A failure in any login, device-list fetch or JSON read ends the scan here, and
            // regions after the failing one are not tried.
            e.printStackTrace()
            println("something went wrong while getting authkey")
            // ShowErrorCoroutine serves as the block for withContext, so the error flag is set on
            // the main thread.
            withContext(Dispatchers.Main, ShowErrorCoroutine())
        }
    }

    /**
     * On the main thread: saves the token of the band at index in the device list as its auth key, clears the
     * scan flag (when given) and tells the screen.
     */
    private open inner class SetTokenAndClearFlag(
        private val wearables: JSONArray?,
        private val index: Int,
        private val flag: Ref.BooleanRef?,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend operator fun invoke(scope: CoroutineScope) {
            // The entry is read again from the list by index. getString throws if it has no
            // "token", and that exception propagates out of withContext to the scan's catch.
            preferences.putString("miband9authkey", wearables!!.getJSONObject(index).getString("token"))
            // The I2 subclass passes a null flag, which the safe call skips.
            flag?.element = false
            authKeySaved.value = true
        }
    }

    /** The I2 region's handler: the scan clears its flag itself. */
    private inner class SetTokenOnlyCoroutine(wearables: JSONArray?, index: Int) : SetTokenAndClearFlag(wearables, index, null)

    /** On the main thread: tells the screen that getting the key failed. */
    private inner class ShowErrorCoroutine : suspend (CoroutineScope) -> Unit {
        /**
         * Nothing in this class resets authKeyError or authKeySaved, so observers keep seeing the
         * last value posted.
         */
        override suspend operator fun invoke(scope: CoroutineScope) {
            authKeyError.value = true
        }
    }
}
