// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package i5

/** An array pool: [d] hands out an array of at least the size, [h] takes it back. */
class f0_2 {
    fun d(type: Class<*>, size: Int): Any = java.lang.reflect.Array.newInstance(type.componentType!!, size)

    fun h(array: Any) {}
}
