/*
 * Keeps the collector, emission flag and result of a suspended HeaderBalanceComposables.update
 * call; on resume it re-enters update, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumingContinuation(
    val outer: HeaderBalanceComposables,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    var collector: zv.c_2? = null
    var hasEmitted: Boolean = false
    var result: Any? = null
    var resumeState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit and keeps the lower bits.
        resumeState = resumeState or Int.MIN_VALUE
        return outer.update(null, this)
    }
}
