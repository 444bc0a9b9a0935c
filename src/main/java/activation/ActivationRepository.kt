package activation

import api.ActivationApi
import api.ApiResult
import api.toResult
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoSheet
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ContractRequest

/** The automatic activation requests of [ActivationViewModel], answered as [ApiResult]s. */
class ActivationRepository(private val api: ActivationApi) {

    /** Asks for the automatic activation of the request's vehicles; the answer is the sheet that confirms it. */
    suspend fun requestActivation(request: ContractRequest): ApiResult<ActivationAutoSheet?> =
        api.createAutoActivation(request).toResult(request)
}
