/*
 * Declares the assistance endpoints as Retrofit suspend functions: a pre-checkout quote, the
 * assistance hired for a plate, and creating and reading an assistance order. Each returns the raw
 * Response, so an HTTP error comes back as an unsuccessful response rather than an exception.
 */
package api

import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.insurance.assistance.Assistance
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistance
import br.com.dormerix.zonaazul.model.insurance.assistance.request.AssistanceOrderRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AssistanceApi {
    @GET("assistance/pre-checkout")
    suspend fun getAssistancePreCheckout(@Query("packageId") packageId: Long?, @Query("type") type: String?): Response<Assistance>

    /**
     * A null plate fails the call before any request is sent; a non-null plate is URL-encoded into
     * one path segment.
     */
    @GET("assistance/hired/{registrationPlate}")
    suspend fun getHiredAssistance(@Path("registrationPlate") registrationPlate: String?): Response<HiredAssistance>

    @GET("assistance/order/{id}")
    suspend fun getAssistanceOrder(@Path("id") id: Long?): Response<Order>

    @POST("assistance/order")
    suspend fun createAssistanceOrder(@Body body: AssistanceOrderRequest): Response<Order>
}
