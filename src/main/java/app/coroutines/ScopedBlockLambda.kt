/*
 * Runs a suspending block through the scope's interceptor and blocks the calling thread until that
 * block's deferred result is ready.
 */
package app.coroutines

import kotlin.coroutines.ContinuationInterceptor
import concurrency.CoroutineScope
import concurrency.CoroutineLauncher
import concurrency.DispatcherHolder
import concurrency.StartMode
import app.flow.MultiSuspendLambda2

internal class ScopedBlockLambda(private val scope: CoroutineScope, private val block: suspend CoroutineScope.() -> Any?) {

    suspend operator fun invoke(): Any? {
        // The not-null assertion throws if the scope's context has no ContinuationInterceptor.
        val interceptor = scope.coroutineContext[ContinuationInterceptor]!!
        val deferred = CoroutineLauncher.createDeferred()
        CoroutineLauncher.launch(DispatcherHolder.instance, interceptor, StartMode.UNDISPATCHED,
            MultiSuspendLambda2(deferred, this.block, null))
        // An interrupted blocking wait is retried until the result is available.
        while (!deferred.isCompleted()) {
            try {
                return CoroutineLauncher.runBlocking(interceptor, ActivityFlowCollector(deferred, null, 0))
            } catch (ignored: InterruptedException) {
            }
        }
        return deferred.completedValue()
    }
}
