// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package arrays

/** Array size checks. */
object ArraySizes {
    /** The length of the range [from, to); a negative one fails. */
    @JvmStatic
    fun checkedLength(from: Int, to: Int): Int {
        val length = to - from
        if (length < 0) throw IllegalArgumentException(from.toString() + " > " + to)
        return length
    }
}
