// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package reporting

import android.util.JsonReader
import java.io.IOException

/** Reads one object of a crash report from JSON. */
fun interface JsonObjectDecoder {
    @Throws(IOException::class)
    fun decode(jsonReader: JsonReader): Any?
}
