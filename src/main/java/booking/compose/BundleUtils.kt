package booking.compose

import android.os.Bundle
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
}
