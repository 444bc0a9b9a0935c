package app.status

/** A source's current status, which DispatchRunnable 17 reads once for each of its listeners. */
class StatusSource {
    @Volatile
    var status: Any? = null
}
