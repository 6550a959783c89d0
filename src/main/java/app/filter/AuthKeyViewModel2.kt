/*
 * Declares a Hilt ViewModel that receives the preference store and an Android Context by
 * injection. No member reads them, and onCleared only calls the base version.
 */
package app.filter

import app.watchface2.PreferenceStore
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@SuppressLint("StaticFieldLeak")
@HiltViewModel
class AuthKeyViewModel2 @Inject constructor(
    private val preferences: PreferenceStore,
    private val context: Context,
) : ViewModel() {

    override fun onCleared() {
        super.onCleared()
    }

}
