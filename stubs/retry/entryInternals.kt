// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package retry

/** A task that is tried again after failures; [start] runs [attempt] with the number of the try (0 first). */
class RetryTask(private val attempt: (Int) -> Unit) {
    fun start(tries: Int) {
        attempt(tries)
    }
}
