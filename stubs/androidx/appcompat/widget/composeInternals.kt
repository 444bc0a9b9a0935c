// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package androidx.appcompat.widget

/** A holder of seven parts that the first commit's factories read one by one. */
open class h4_2 {
    var a: Any? = null
    var b: Any? = null
    var c: Any? = null
    var d: Any? = null
    var e: Any? = null
    var f: Any? = null
    var g: Any? = null
}
