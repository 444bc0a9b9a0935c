// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package instrument

/** A crash report of [throwable]; there is no reporting service here, so sending keeps nothing. */
class CrashReporter private constructor(@JvmField val throwable: Throwable, @JvmField val type: feature.ClickLambda) {
    fun send() {}

    companion object {
        @JvmStatic
        fun create(throwable: Throwable, type: feature.ClickLambda): CrashReporter = CrashReporter(throwable, type)
    }
}

/** Looks at an exception for the SDK's own features; there is no SDK here, so nothing is done. */
object ExceptionLogger {
    @JvmStatic
    fun log(throwable: Throwable) {}
}
