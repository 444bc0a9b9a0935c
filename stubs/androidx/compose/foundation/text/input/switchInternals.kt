// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package androidx.compose.foundation.text.input

object a_2 {
    @JvmStatic
    fun m(value: Any?, prefix: String): String = prefix + value

    @JvmStatic
    fun B(first: Any?, second: Any?): String = first.toString() + second
}
