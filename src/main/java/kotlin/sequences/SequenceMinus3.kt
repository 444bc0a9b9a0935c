/*
 * Sequence whose iterator passes null to ListUtils.convertToList, then throws
 * NullPointerException.
 */
package kotlin.sequences

import collections.ListUtils

class SequenceMinus3 : Sequence<Any> {

    override fun iterator(): Iterator<Any> {
        ListUtils.convertToList(null)
        throw NullPointerException()
    }
}
