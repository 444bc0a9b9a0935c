// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package rest

import java.lang.reflect.Type
import java.util.concurrent.CompletableFuture
import retrofit2.Call
import retrofit2.Callback

/** A call of the rest client. */
interface RestCall

/** An HTTP call, handed on to retrofit. */
class HttpCall(@JvmField val call: Call<Any?>) : RestCall {
    fun enqueue(callback: Callback<Any?>) = call.enqueue(callback)
}

/** A future that ends with the call's answer; cancelling it cancels the call. */
class CallFuture(@JvmField val httpCall: HttpCall) : CompletableFuture<Any?>() {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (mayInterruptIfRunning) httpCall.call.cancel()
        return super.cancel(mayInterruptIfRunning)
    }
}

interface ResponseAdapter {
    fun responseType(): Type
    fun adapt(c: RestCall): Any
}
