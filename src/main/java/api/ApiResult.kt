package api

import common.ErrorEvent

/**
 * What a repository's API call gives back: the parsed body of a successful response, or the error
 * event of a failed one (the server's error response or the throwable of the call).
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Failure(val error: ErrorEvent?) : ApiResult<Nothing>()
}
