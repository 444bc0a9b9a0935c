/*
 * Adapts a DelimitedSequence to Iterable so it can be used in for-loops.
 */
package kotlin.sequences

import app.text.DelimitedSequence

class SequenceIterable(
    val sequence: DelimitedSequence
) : Iterable<Any> {

    override fun iterator(): Iterator<Any> {
        return sequence.iterator()
    }
}
