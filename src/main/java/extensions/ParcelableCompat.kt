package extensions

import android.content.Intent
import android.os.Build
import android.os.Parcelable

/** Reads a parcelable extra with the typed call where the platform has it (API 33+). */
inline fun <reified T : Parcelable> Intent.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(key) as? T
    }
