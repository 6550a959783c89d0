/*
 * Copies a WatchFace's fields onto a new Parse object and saves it in the background, then reports
 * the outcome through the succeeded LiveData. uploadFace builds and starts the save. The save
 * callback hands the result to handleSaveResult, which sets the backing field to true on success
 * and false on error. Nothing is emitted until a save finishes, so observers see no value before
 * the first upload completes.
 */
package app.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.watchface.WatchFace
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.SaveCallback
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FaceUploadViewModel @Inject constructor() : ViewModel() {
    private val _succeeded = MutableLiveData<Boolean>()

    val succeeded: LiveData<Boolean>
        get() = _succeeded

    fun uploadFace(face: WatchFace) {
        // Every upload goes to the watchFacesBand9 class, whatever band the face was made for.
        val watchface = ParseObject("watchFacesBand9")
        watchface.put("title", face.title)
        watchface.put("url", face.url)
        watchface.put("author", face.author)
        watchface.put("image", face.image)
        watchface.put("specification", face.specification)
        watchface.put("language", face.language)
        watchface.put("timeformat", face.timeformat)
        watchface.put("type", face.type)
        // The download count starts at 1 rather than being copied from the face.
        watchface.put("downloads", 1)
        watchface.put("background", face.background)
        watchface.put("category", face.category)
        // These keys are capitalised, unlike the ones above, so they must match the stored column
        // names exactly as written.
        watchface.put("Time", face.time)
        watchface.put("Battery", face.battery)
        watchface.put("Date", face.date)
        watchface.put("Day", face.day)
        watchface.put("Weather", face.weather)
        watchface.put("Distance", face.distance)
        watchface.put("Steps", face.steps)
        watchface.put("Calorie", face.calorie)
        watchface.put("Pulse", face.pulse)
        watchface.put("Alarm", face.alarm)
        watchface.put("PAI", face.pai)

        // Passing this lets the companion function write the view model's private backing field.
        watchface.saveInBackground(SaveCallback { e -> handleSaveResult(this, e) })
    }

    companion object {

        private fun handleSaveResult(viewModel: FaceUploadViewModel, e: ParseException?) {
            // A failed save prints the message and tells observers with false.
            if (e != null) {
                println(e.message)
                viewModel._succeeded.value = false
                return
            }
            // setValue is LiveData's main-thread setter, so this relies on the callback being
            // delivered on the main thread.
            viewModel._succeeded.value = true
        }
    }
}
