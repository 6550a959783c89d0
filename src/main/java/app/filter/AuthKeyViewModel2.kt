package app.filter

import app.preferences.PreferenceStore
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel

/**
 * The lint warning for holding a Context in a ViewModel is suppressed. The ViewModel can outlive
 * an Activity context it is given.
 */
@SuppressLint("StaticFieldLeak")
class AuthKeyViewModel2(
    private val preferences: PreferenceStore,
    private val context: Context,
) : ViewModel() {

    override fun onCleared() {
        super.onCleared()
    }

}
