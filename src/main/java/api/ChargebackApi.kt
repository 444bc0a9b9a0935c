/*
 * Declares Retrofit calls for settling charged-back payments and for the 3DS steps keyed by an
 * order. A chargeback order is created from a request body, then read, has its invoice resent or
 * is deleted, always by its id. The 3DS endpoints share one path shape built from orderId and
 * category. Fingerprint and challenge each have a GET that fetches data and a POST that submits
 * it, next to a separate cancel.
 */
package api

import br.com.dormerix.zonaazul.model.ChargebackOrderRequest
import br.com.dormerix.zonaazul.model.History
import br.com.dormerix.zonaazul.model.HistoryReceipt
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.PagedResult
import br.com.dormerix.zonaazul.model.PaymentChallenge
import br.com.dormerix.zonaazul.model.PaymentFingerprint
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ChargebackApi {

    @GET("payment/chargedback/list")
    fun getChargebackList(): Call<PagedResult<History>>

    /**
     * Both type and id are path segments, so either one being null throws when the request is
     * built.
     */
    @GET("payment/chargedback/{type}/{id}")
    fun getChargebackReceipt(
        @Path("type") type: String?,
        @Path("id") id: Long?,
    ): Call<HistoryReceipt>

    @POST("payment/chargedback/order")
    fun createChargebackOrder(
        @Body chargebackOrderRequest: ChargebackOrderRequest?
    ): Call<Order>

    @GET("payment/chargedback/order/{id}")
    fun getChargebackOrder(
        @Path("id") id: Long?
    ): Call<Order>

    /**
     * Returns Call<Void>, so only the response status tells whether the resend worked.
     */
    @POST("payment/chargedback/order/{id}/resend/invoice")
    fun resendChargebackInvoice(
        @Path("id") id: Long?
    ): Call<Void>

    @DELETE("payment/chargedback/order/{id}")
    fun deleteChargebackOrder(
        @Path("id") id: Long?
    ): Call<Void>

    @POST("payment/3ds/{orderId}/{category}/fingerprint")
    fun submitFingerprint(
        @Path("orderId") orderId: Long?,
        @Path("category") category: String?,
        @Body body: PaymentFingerprintBody?
    ): Call<Order>

    @GET("payment/3ds/{orderId}/{category}/fingerprint")
    fun getFingerprint(
        @Path("orderId") orderId: Long?,
        @Path("category") category: String?,
    ): Call<PaymentFingerprint>

    @GET("payment/3ds/{orderId}/{category}/challenge")
    fun getChallenge(
        @Path("orderId") orderId: Long?,
        @Path("category") category: String?,
    ): Call<PaymentChallenge>

    /**
     * Sends transStatus as a form field and, like the fingerprint submit, answers with the updated
     * Order type.
     */
    @FormUrlEncoded
    @POST("payment/3ds/{orderId}/{category}/challenge")
    fun submitChallenge(
        @Path("orderId") orderId: Long?,
        @Path("category") category: String?,
        @Field("transStatus") transStatus: String?
    ): Call<Order>

    /**
     * forced goes out as true or false, or is left out when null; only the status reports the
     * outcome.
     */
    @FormUrlEncoded
    @POST("payment/3ds/{orderId}/{category}/cancel")
    fun cancelThreeDsAuthentication(
        @Path("orderId") orderId: Long?,
        @Path("category") category: String?,
        @Field("forced") forced: Boolean?
    ): Call<Void>

}
