/*
 * Wraps a private SharedPreferences file with typed getters and setters that default to 0, false
 * or empty. A string list is stored as a size key plus one indexed key per element. Writes use
 * apply, so they are committed asynchronously.
 */
package app.watchface2

import android.content.Context
import android.content.SharedPreferences

class PreferenceStore(context: Context) {
    private val prefsName = "com.bradavo.miband7"
    private val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    fun getStringList(arrayName: String): ArrayList<String> {
        // A list named tags with 3 items reads tags_size, then tags_0 to tags_2; an absent size
        // key yields an empty list.
        val size = prefs.getInt("${arrayName}_size", 0)
        return ArrayList<String?>(size).apply {
            for (i in 0 until size) {
                add(prefs.getString("${arrayName}_$i", null))
            }
        } as ArrayList<String>
    }

    fun getInt(key: String): Int {
        return prefs.getInt(key, 0)
    }

    fun getBoolean(key: String): Boolean {
        return prefs.getBoolean(key, false)
    }

    fun getString(key: String): String {
        return "${prefs.getString(key, "")}"
    }

    fun putStringList(arrayName: String, array: ArrayList<String>) {
        val editor = prefs.edit()
        // Indexed keys beyond the new size are left in place, but readers stop at the stored size.
        editor.putInt("${arrayName}_size", array.size)
        for (i in array.indices) {
            editor.putString("${arrayName}_$i", array[i])
        }
        editor.apply()
    }

    fun putInt(key: String, value: Int) {
        val editor = prefs.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun putString(key: String, value: String) {
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }
}
