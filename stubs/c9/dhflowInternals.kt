// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package c9

/** The logger: [e] gets it, its [a] logs a message under a tag (through WorkManager's logger). */
class y_2 {
    fun a(tag: Any?, message: String) {
        androidx.work.Logger.get().debug(tag.toString(), message)
    }

    companion object {
        @JvmStatic
        fun e(): y_2 = y_2()
    }
}
