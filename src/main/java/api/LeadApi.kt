/*
 * Submits a lead as a JSON body from a coroutine and returns the raw Response with the server's
 * message result.
 */
package api

import br.com.dormerix.zonaazul.model.ClubeLeadRequest
import br.com.dormerix.zonaazul.model.MessageResult

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface LeadApi {
    @POST("leads")
    @Headers("Content-Type: application/json")
    suspend fun submitLead(@Body body: ClubeLeadRequest): Response<MessageResult>
}
