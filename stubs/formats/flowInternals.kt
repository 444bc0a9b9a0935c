// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package formats

import descriptors.SerialDescriptorHolder

/** Builds a descriptor's lazily computed part from its type parameters; none here. */
object SerializerFactory {
    @JvmStatic
    fun create(holder: SerialDescriptorHolder, parameters: Any?): Any? = null
}
