// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.trace

/** Trace recording is not available here: records are dropped. */
object TraceRecorder {
    @JvmStatic
    fun record(name: String?, value: String, args: FloatArray) {}
}
