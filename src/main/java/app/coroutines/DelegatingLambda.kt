/*
 * Hands the value currently held in the shared reference to the suspending block and returns the
 * block's result.
 */
package app.coroutines

import kotlin.jvm.internal.Ref

internal class DelegatingLambda(private val block: suspend (Any?) -> Any?, private val ref: Ref.ObjectRef<Any?>) {

    suspend operator fun invoke(): Any? {
        val dataHolder = ref.element
        return block(dataHolder)
    }

}
