// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package task

/** Where a surface config's sizes come from. */
enum class g2_2 { CAPTURE_SESSION_TABLES }

/** A use case config: input format [u], stream use case [K], config type [C], option lookup [f]. */
interface q2_2 {
    fun u(): Int
    fun K(): Long
    fun C(): Int
    fun f(key: Any?, default: Any?): Any?

    companion object {
        val I0: Any = "camerax.core.useCase.sessionType"
        val J0: Any = "camerax.core.useCase.targetFrameRate"
        val K0: Any = "camerax.core.useCase.videoStabilizationMode"
    }
}

/** The camera config's use case config factory. */
class t2_2 {
    companion object {
        @JvmField val a = t2_2()
    }
}
