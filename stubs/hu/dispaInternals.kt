// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package hu

/** An HTML element: its tag name [a] and, from [a()], its attributes. */
class h_2(@JvmField val a: String?, private val attributes: Map<String, Any?> = emptyMap()) {
    fun a(): Map<String, Any?> = attributes
}
