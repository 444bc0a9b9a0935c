package app.sheets

import rest.CallFuture
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Hands an answer on to [target], the way [kind] says. Kind 16 (the rest adapter of
 * app.core3.ActionHandler): a call's answer ends the CallFuture in [target] with the body of a
 * successful response, or else with the HTTP error or the failure.
 */
class MultiHandler(@JvmField val target: Any?, @JvmField val kind: Int) : Callback<Any?> {

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val future = target as CallFuture
        if (response.isSuccessful) {
            future.complete(response.body())
        } else {
            future.completeExceptionally(HttpException(response))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (target as CallFuture).completeExceptionally(t)
    }
}
