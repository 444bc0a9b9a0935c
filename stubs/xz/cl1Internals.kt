// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package xz

/** A call that turns the raw OkHttp response into the typed Retrofit response. */
interface HttpCall<T> : retrofit2.Call<T> {
    fun parseResponse(rawResponse: okhttp3.Response): retrofit2.Response<T>
}

object HttpLogger {
    /** Rethrows the errors that no callback may swallow; others return. */
    @JvmStatic
    fun throwIfFatal(t: Throwable) {
        if (t is VirtualMachineError || t is LinkageError) throw t
    }
}
