package api

import common.ErrorEvent
import org.json.JSONObject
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
    if (isSuccessful) ApiResult.Success(body()) else ApiResult.Failure(errorEvent(request))

/**
 * The failure of this answer with the server's explanation read from its error body (message,
 * title, viewTitle, recoverable, amount); the body is peeked, so it can still be read after.
 */
private fun Response<*>.errorEvent(request: Any?): ErrorEvent {
    val json = try {
        errorBody()?.source()?.peek()?.readUtf8()?.let { JSONObject(it) }
    } catch (e: Exception) {
        null
    }
    fun text(key: String) = json?.optString(key)?.takeIf { json.has(key) && !json.isNull(key) }
    return ErrorEvent(request, this, null, text("message"), 0).apply {
        title = text("title")
        viewTitle = text("viewTitle")
        recoverable = if (json?.has("recoverable") == true) json.optBoolean("recoverable") else null
        amount = if (json?.has("amount") == true) json.optDouble("amount").toFloat() else null
    }
}
