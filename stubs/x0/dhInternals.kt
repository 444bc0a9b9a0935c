// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package x0

/** Capture types of use cases. */
object d_2 {
    /** None are known without the camera's session config. */
    @JvmStatic
    fun H(useCase: f0.a2_2): List<Any?> = emptyList()
}
