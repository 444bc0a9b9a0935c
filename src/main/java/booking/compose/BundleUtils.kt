package booking.compose

import android.os.Bundle
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import app.ui.lambda.callComposable
import java.util.Collections

/** Small builders the app and its encoders share: one-entry maps and bundles, joined strings. */
object BundleUtils {

    /** A mutable map holding one entry (an annotation keyed by its type). */
    @JvmStatic
    fun <K, V> entry(key: K, value: V): Map<K, V> = HashMap<K, V>().apply { put(key, value) }

    /** A read-only copy of [map]. */
    @JvmStatic
    fun <K, V> register(map: Map<K, V>): Map<K, V> = Collections.unmodifiableMap(HashMap(map))

    /** [parts] joined in order; null parts read "null" as string concatenation does. */
    @JvmStatic
    fun concat(vararg parts: Any?): String {
        val builder = StringBuilder()
        for (part in parts) builder.append(part)
        return builder.toString()
    }

    /** A bundle with one string parameter. */
    @JvmStatic
    fun of(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }

    /**
     * A gap as tall as [insets] at the bottom of the window (the end of a list clear of the system
     * bars), drawn on the [composer] and [changed] flags of a compiled Java body; answers whether a
     * composition trace is running (the caller then ends its trace event).
     */
    @JvmStatic
    fun insetsSpacer(insets: WindowInsets, changed: Int, composer: Composer, modifier: Modifier): Boolean {
        callComposable(composer, changed) { Spacer(modifier.windowInsetsBottomHeight(insets)) }
        return isTraceInProgress()
    }
}
