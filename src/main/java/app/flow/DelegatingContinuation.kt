/*
 * Holds saved locals of a suspended ItemKeyFactory.handle call; on resume it stores the result and
 * re-enters handle, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.jvm.internal.ContinuationImpl

class DelegatingContinuation(
    val outer: ItemKeyFactory,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    var flag: Boolean = false
    var owner: ItemKeyFactory? = null
    var cursor: AddressContent? = null
    var result: Any? = null
    var resumeState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit and keeps the lower bits.
        resumeState = resumeState or Int.MIN_VALUE
        return outer.handle(null, this)
    }
}
