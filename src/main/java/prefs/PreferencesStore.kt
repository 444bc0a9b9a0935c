package prefs

import android.content.Context
import android.content.SharedPreferences
import br.com.dormerix.zonaazul.utils.ViewUtils

/**
 * The preferences the help chat helper reads ("KEY_LOGGED": whether the user is signed in to the
 * chat), in the app's PREFS_UTILS file. The App sets it up when it starts.
 */
object PreferencesStore {
    @JvmStatic
    lateinit var preferences: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        preferences = ViewUtils.getPreferences(context, "PREFS_UTILS")
    }
}
