// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package flags

/** The loaded flag extensions. */
object ComposeLambdaAdapter {
    @JvmField val extensions: List<Any?> = emptyList()
}

/** Supplies one setting's value. */
interface ValueSupplier {
    fun get(): Any?
}
