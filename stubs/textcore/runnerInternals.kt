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

class LoggingContext {
    @JvmField val lock = Any()
    @JvmField val sessions: MutableList<BookingAvailabilityItems> = ArrayList()

    fun onSessionFinished(session: BookingAvailabilityItems) {}
}

class BookingAvailabilityItems(@JvmField val repository: LoggingContext) {
    @JvmField val lock = Any()
    @JvmField var surfaces: MutableList<Surface>? = null
    @JvmField val closer = SessionCloser()
}
