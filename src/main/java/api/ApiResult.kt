package api

import common.ErrorEvent
import retrofit2.Response

/**
 * What a repository's API call gives back: the parsed body of a successful response, or the error
 * event of a failed one (the server's error response or the throwable of the call).
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Failure(val error: ErrorEvent?) : ApiResult<Nothing>()
}

/** The body of a 2xx answer as a success; any other answer as a failure carrying the response, for [request]. */
fun <T> Response<T>.toResult(request: Any?): ApiResult<T?> =
    if (isSuccessful) ApiResult.Success(body()) else ApiResult.Failure(ErrorEvent(request, this, null))
