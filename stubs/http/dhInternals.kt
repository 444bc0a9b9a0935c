// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package http

import java.util.concurrent.CompletableFuture

/** A call's answer: the raw response and its parsed [body]. */
class ApiResponse(@JvmField val raw: okhttp3.Response, @JvmField val body: Any?)

/** A call. */
interface Call2

/** Told of a call's answer or failure. */
interface Callback2 {
    fun onResponse(call2: Call2, apiResponse: ApiResponse)
    fun onFailure(call2: Call2, th2: Throwable)
}

/** The future of a call's body. */
class CallFuture : CompletableFuture<Any?>()
