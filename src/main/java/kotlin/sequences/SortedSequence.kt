/*
 * Sequence that, on each iterator() call, copies its distinct source into a list, sorts it with
 * the comparator, and iterates that list.
 */
package kotlin.sequences

import com.microsoft.clarity.sorting.ElementComparator
import collections.ListSorter

internal class SortedSequence(
    val source: DistinctSequence,
    val comparator: ElementComparator
) : Sequence<Any> {

    override fun iterator(): Iterator<Any> {
        val list = SequencesKt.toMutableList(source)
        ListSorter.sortWith(list, comparator)
        return list.iterator()
    }
}
