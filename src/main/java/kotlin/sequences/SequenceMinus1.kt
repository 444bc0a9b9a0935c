/*
 * Sequence whose iterator calls SequencesKt.filter with a null source and an ActionHandler
 * wrapping a fresh BooleanRef, then throws.
 */
package kotlin.sequences

import app.tag.ActionHandler
import kotlin.jvm.internal.Ref

internal class SequenceMinus1 : Sequence<Any> {

    override fun iterator(): Iterator<Any> {
        val hasMultipleBacks = Ref.BooleanRef()
        SequencesKt.filter(null, ActionHandler(hasMultipleBacks, 9))
        throw NullPointerException()
    }
}
