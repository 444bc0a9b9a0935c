// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.google.firebase.messaging

/**
 * A URL being built from a serializable value: [c] is the value's serializer, [d] the path so far;
 * [a] adds a query value.
 */
class r_2 @JvmOverloads constructor(@JvmField var c: Any?, @JvmField var d: Any? = "") {
    /** Read as the context by the audio capabilities setup; [e] keeps the capabilities given. */
    @JvmField var b_3: Any? = null
    @JvmField var e: Any? = null
    @JvmField val query = LinkedHashMap<String, MutableList<String>>()

    fun a(name: String, value: String) {
        query.getOrPut(name) { ArrayList() }.add(value)
    }
}
