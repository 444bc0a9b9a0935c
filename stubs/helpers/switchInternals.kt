// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package helpers

import types.TypeDescriptor

object SerializerLookup {
    @JvmStatic
    fun fromTypeInfo(type: TypeDescriptor, module: Any?): Any? = null

    @JvmStatic
    fun guess(value: Any?, module: Any?): Any? = null
}
