package assistance

import api.ApiResult
import api.AssistanceApi
import api.toResult
import br.com.dormerix.zonaazul.model.insurance.assistance.request.AssistanceOrderRequest
import common.ErrorEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The assistance calls as [ApiResult]s: a 2xx answer's body, or the failure (the refused answer or the
 * call's throwable). Each returns the result, or COROUTINE_SUSPENDED and resumes [completion] with it.
 */
class AssistanceRepository(private val api: AssistanceApi) {

    fun createAssistanceOrder(request: AssistanceOrderRequest, completion: Continuation<Any?>): Any? =
        call(request, completion) { api.createAssistanceOrder(request) }

    fun getHiredAssistance(registrationPlate: String?, completion: Continuation<Any?>): Any? =
        call(registrationPlate, completion) { api.getHiredAssistance(registrationPlate) }

    private fun <T> call(request: Any?, completion: Continuation<Any?>, block: suspend () -> retrofit2.Response<T>): Any? {
        val result: suspend () -> Any? = {
            try {
                block().toResult(request)
            } catch (e: Exception) {
                ApiResult.Failure(ErrorEvent(request, null, e))
            }
        }
        return result.startCoroutineUninterceptedOrReturn(completion)
    }
}
