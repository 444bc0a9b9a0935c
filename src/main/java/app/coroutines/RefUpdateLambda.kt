/*
 * Runs the source's execute and stores its result in the shared reference, where DelegatingLambda
 * later reads it.
 */
package app.coroutines

import kotlin.jvm.internal.Ref

internal class RefUpdateLambda(private val ref: Ref.ObjectRef<Any?>, private val source: CoroutineBlockOwner) {
    
    suspend operator fun invoke() {
        val dataHolder = ref
        dataHolder.element = source.execute()
    }

}
