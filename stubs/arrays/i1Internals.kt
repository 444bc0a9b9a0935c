// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package arrays

object ArraySearch {
    /** The index of the first value above [value] (at or above it when [inclusive]); the size when none is. */
    @JvmStatic
    fun ceilingIndex(values: LongArray, value: Long, inclusive: Boolean): Int {
        var low = 0
        var high = values.size
        while (low < high) {
            val mid = (low + high) ushr 1
            if (values[mid] < value || (!inclusive && values[mid] == value)) low = mid + 1 else high = mid
        }
        return low
    }
}
