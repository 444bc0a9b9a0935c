/*
 * Declares a closeable runner that executes a suspending scoped block and returns its result.
 */
package app.coroutines

import concurrency.CoroutineScope

interface TaskRunner : AutoCloseable {

    suspend fun runSuspended(plain: Boolean, block: suspend CoroutineScope.() -> Any?): Any?

}
