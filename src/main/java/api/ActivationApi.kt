/*
 * Declares the server endpoints for parking activations as a Retrofit service: one-off activations
 * with their payment, options, funds and address lookup, plus the auto-activation contract.
 * Retrofit turns each annotation into a request, so every path and field string here is the wire
 * contract, and a relative path is resolved against the configured base URL. The one-off endpoints
 * return Call objects that send nothing until the caller runs execute or enqueue. The
 * auto-activation endpoints are suspend functions returning Response, which hand back non-2xx
 * replies instead of throwing.
 */
package api

import br.com.dormerix.zonaazul.model.ActivationFunds
import br.com.dormerix.zonaazul.model.ActivationOptions
import br.com.dormerix.zonaazul.model.CompleteActivation
import br.com.dormerix.zonaazul.model.HeatMap
import br.com.dormerix.zonaazul.model.PrepareLocation
import br.com.dormerix.zonaazul.model.SelectVehicle
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoDashboard
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoPlanDetail
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoSheet
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ContractRequest
import java.math.BigDecimal
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Most arguments are nullable. In form and query endpoints a null value drops that field from the
 * request, but a null id for any {id} path segment makes Retrofit throw IllegalArgumentException
 * when the request is built.
 */
interface ActivationApi {

    @POST("cad/activation")
    @FormUrlEncoded
    fun createActivation(
        @Field("lat") latitude: Double?,
        @Field("lng") longitude: Double?,
        @Field("locationId") locationId: String?,
        @Field("quantity") quantity: Int?,
        @Field("zoneTypeId") zoneId: Long?,
        @Field("scheduledAt") scheduledAt: String?,
        @Field("paymentMethodId") paymentMethodId: Long?,
        @Field("paymentType") paymentType: String?,
        @Field("productId") productId: Long?,
        @Field("accuracy") accuracy: Float?,
        @Field("vehicleId") vehicleId: Long?,
        @Field("imei") imei: String?,
        @Field("udid") udid: String?,
        @Field("reparking") reparking: Boolean?,
        @Field("tfa") tfa: String?,
        @Field("redeemCode") redeemCode: String?,
        @Field("token") token: String?,
        @Field("tokenType") tokenType: String?,
        @Field("type") type: String?,
        @Field("walletCardProcessor") walletCardProcessor: String?,
        @Field("walletCardType") walletCardType: String?,
        @Field("walletAuthorizationAmount") walletAuthorizationAmount: BigDecimal?,
        @Field("deviceData") deviceData: String?,
        @Field("SDKTransactionID") sdkTransactionId: String?,
        @Field("SDKAppID") sdkAppId: String?,
        @Field("SDKReferenceNumber") sdkReferenceNumber: String?,
        @Field("SDKEphemeralPublicKey") sdkEphemeralPublicKey: String?,
        @Field("messageVersion") messageVersion: String?,
        @Field("microInsuranceProductId") microInsuranceProductId: Long?
    ): Call<CompleteActivation>

    /**
     * Answers with the same CompleteActivation shape that create, stop and extend return.
     */
    @GET("cad/activation/{id}")
    fun getActivation(
        @Path("id") id: Long?
    ): Call<CompleteActivation>

    /**
     * A POST with no body and no form annotation; the path id alone selects the activation.
     */
    @POST("cad/activation/{id}/stop")
    fun stopActivation(
        @Path("id") id: Long?
    ): Call<CompleteActivation>

    /**
     * Repeats the payment fields of createActivation for an existing activation, which the path id
     * names. The location, quantity, zone and vehicle fields are absent.
     */
    @POST("cad/activation/{id}/extend")
    @FormUrlEncoded
    fun extendActivation(
        @Path("id") id: Long?,
        @Field("paymentMethodId") paymentMethodId: Long?,
        @Field("paymentType") paymentType: String?,
        @Field("productId") productId: Long?,
        @Field("imei") imei: String?,
        @Field("udid") udid: String?,
        @Field("tfa") tfa: String?,
        @Field("redeemCode") redeemCode: String?,
        @Field("token") token: String?,
        @Field("tokenType") tokenType: String?,
        @Field("walletCardProcessor") walletCardProcessor: String?,
        @Field("walletCardType") walletCardType: String?,
        @Field("walletAuthorizationAmount") walletAuthorizationAmount: BigDecimal?,
        @Field("deviceData") deviceData: String?,
        @Field("SDKTransactionID") sdkTransactionId: String?,
        @Field("SDKAppID") sdkAppId: String?,
        @Field("SDKReferenceNumber") sdkReferenceNumber: String?,
        @Field("SDKEphemeralPublicKey") sdkEphemeralPublicKey: String?,
        @Field("messageVersion") messageVersion: String?,
        @Field("microInsuranceProductId") microInsuranceProductId: Long?
    ): Call<CompleteActivation>

    /**
     * Returns ActivationOptions for a position and vehicle; preferredWallet and type are left out
     * of the form when null.
     */
    @POST("cad/activation/prepare")
    @FormUrlEncoded
    fun prepareActivation(
        @Field("lat") latitude: Double?,
        @Field("lng") longitude: Double?,
        @Field("vehicleId") vehicleId: Long?,
        @Field("accuracy") accuracy: Float?,
        @Field("imei") imei: String?,
        @Field("udid") udid: String?,
        @Field("preferredWallet") preferredWallet: String?,
        @Field("type") type: String?
    ): Call<ActivationOptions>

    /**
     * Adds a micro-insurance product to the activation in the path; answer and the preferred
     * payment method and wallet are optional form fields.
     */
    @POST("cad/activation/{id}/micro-insurance")
    @FormUrlEncoded
    fun addMicroInsurance(
        @Path("id") id: Long?,
        @Field("microInsuranceProductId") microInsuranceProductId: Long?,
        @Field("answer") answer: String?,
        @Field("preferredPaymentMethodId") preferredPaymentMethodId: Long?,
        @Field("preferredWallet") preferredWallet: String?
    ): Call<CompleteActivation>

    /**
     * Address search is a form POST rather than a GET, and it yields a list that can come back
     * empty.
     */
    @POST("cad/activation/address")
    @FormUrlEncoded
    fun searchActivationAddress(
        @Field("lat") latitude: Double?,
        @Field("lng") longitude: Double?,
        @Field("accuracy") accuracy: Float?,
        @Field("text") text: String?
    ): Call<List<PrepareLocation>>

    /**
     * Takes no arguments; like the other Call methods, nothing is fetched until the call is
     * executed or enqueued.
     */
    @GET("cad/heat-map")
    fun getHeatMap(): Call<List<HeatMap>>

    /**
     * Uses the coupon's own id in a separate path, yet it answers with a CompleteActivation.
     */
    @POST("cad/activation/coupon/{id}/cancel")
    fun cancelCoupon(
        @Path("id") id: Long?
    ): Call<CompleteActivation>

    /**
     * Being a GET, it sends its inputs as query parameters, and any that are null are left out of
     * the URL.
     */
    @GET("cad/activation/funds")
    fun getActivationFunds(
        @Query("vehicleId") vehicleId: Long?,
        @Query("imei") imei: String?,
        @Query("udid") udid: String?
    ): Call<ActivationFunds>

    /**
     * From here on, each method is a suspend function: it must run in a coroutine and reports HTTP
     * errors through isSuccessful and errorBody, while network failures still throw.
     */
    @GET("cad/auto-activation/{id}/plan-detail")
    suspend fun getAutoActivationPlanDetail(
        @Path("id") contractId: Long?
    ): Response<ActivationAutoPlanDetail>

    /**
     * Needs no arguments and returns the whole dashboard in one response.
     */
    @GET("cad/auto-activation")
    suspend fun getAutoActivation(): Response<ActivationAutoDashboard>

    /**
     * Returns the vehicles wrapped in a SelectVehicle.
     */
    @GET("cad/auto-activation/vehicles")
    suspend fun getAutoActivationVehicles(): Response<SelectVehicle>

    /**
     * The request is non-null and is serialized as the request body by whatever converter Retrofit
     * is configured with.
     */
    @POST("cad/auto-activation")
    suspend fun createAutoActivation(
        @Body contractRequest: ContractRequest
    ): Response<ActivationAutoSheet>

    /**
     * Replaces the contract's vehicles. The same ContractRequest type also serves creation and the
     * payment-method update.
     */
    @PUT("cad/auto-activation/{id}/vehicles")
    suspend fun updateAutoActivationVehicles(
        @Path("id") contractId: Long?,
        @Body contractRequest: ContractRequest
    ): Response<ActivationAutoSheet>

    /**
     * Same shape as the vehicles update, aimed at the payment-method sub-path.
     */
    @PUT("cad/auto-activation/{id}/payment-method")
    suspend fun updateAutoActivationPaymentMethod(
        @Path("id") contractId: Long?,
        @Body contractRequest: ContractRequest
    ): Response<ActivationAutoSheet>

    /**
     * Even the delete answers with an ActivationAutoSheet body, which the caller reads from the
     * Response.
     */
    @DELETE("cad/auto-activation/{id}")
    suspend fun deleteAutoActivation(
        @Path("id") contractId: Long?
    ): Response<ActivationAutoSheet>

}
