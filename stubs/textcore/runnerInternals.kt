// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
// A camera capture session and the repository that keeps the open ones.
package textcore

import android.view.Surface

class SessionCloser {
    @JvmField var completed = false

    fun complete() {
        completed = true
    }
}

/** Both a codec configuration (codec, format, output surface, crypto, controller) and the repository of
 *  the open capture sessions: the first commit gives the two one name. */
class LoggingContext(
    @JvmField val codecInfo: Any?, @JvmField val format: Any?, @JvmField val surface: Any?,
    @JvmField val crypto: Any?, @JvmField val controller: Any?
) {
    constructor() : this(null, null, null, null, null)

    @JvmField val lock = Any()
    @JvmField val sessions: MutableList<BookingAvailabilityItems> = ArrayList()

    fun onSessionFinished(session: BookingAvailabilityItems) {}
}

class BookingAvailabilityItems(@JvmField val repository: LoggingContext) {
    @JvmField val lock = Any()
    @JvmField var surfaces: MutableList<Surface>? = null
    @JvmField val closer = SessionCloser()
}
