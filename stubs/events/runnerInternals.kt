// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package events

object EventRelay {
    /** Hands [event] to [target] when it listens for engine events. */
    @JvmStatic fun deliver(target: Any?, event: engine.EngineEvent) {}
}

/** A source whose observers are told, through [onNext], that the next item is wanted. */
class EventSource {
    @JvmField val onNext = androidx.lifecycle.MutableLiveData<Unit>()
}
