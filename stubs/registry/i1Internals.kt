// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package registry

/** The parts of an image loader's registry as they are being built. */
class RegistryBuilder {
    @JvmField
    val interceptors: MutableList<Any?> = ArrayList()

    @JvmField
    val mappers: MutableList<Any?> = ArrayList()

    @JvmField
    val keyers: MutableList<Any?> = ArrayList()

    @JvmField
    val fetchers: MutableList<Any?> = ArrayList()

    @JvmField
    val decoders: MutableList<Any?> = ArrayList()
}
