/*
 * Retrofit interface for off-street parking. It covers gate-access calls under parking/access,
 * orders and checkouts, vehicles and tags, and payment types. The access calls and
 * createParkingOrder send Gson-serialised bodies. editParking, pairTag and createOrder send
 * url-encoded forms, from which Retrofit omits null fields. Calls typed Call<Void> parse no body,
 * so their caller learns the outcome only from the status code.
 */
package api

import br.com.dormerix.zonaazul.model.HistoryReceipt
import br.com.dormerix.zonaazul.model.ParkingCheckout
import br.com.dormerix.zonaazul.model.ParkingCheckoutRequest
import br.com.dormerix.zonaazul.model.ParkingOrder
import br.com.dormerix.zonaazul.model.PaymentTypeItem
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessDashboard
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrderRequest
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessPreCheckout
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessPreCheckoutRequest
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessStatement

import java.math.BigDecimal

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Off-street parking: garages, their orders and checkouts, and the access (gate) dashboard.
 */
interface ParkingApi {

    /** The parking times; the vehicle registration's plate check sends no garage (ServiceEventHandlerB). */
    @GET("parking/times")
    fun getParkingTimes(@Query("parkingId") parkingId: Long?): Call<Void>

    /**
     * The gate-access dashboard; it takes no parameters.
     */
    @GET("parking/access/dashboard")
    fun getParkingSummary(): Call<ParkingAccessDashboard>

    @POST("parking/access/pre-checkout")
    fun getAccessPreCheckout(@Body body: ParkingAccessPreCheckoutRequest?): Call<ParkingAccessPreCheckout>

    @POST("parking/access/order")
    fun createAccessOrder(@Body body: ParkingAccessOrderRequest?): Call<ParkingAccessOrder>

    @GET("parking/access/order/{id}")
    fun getAccessOrder(@Path("id") orderId: Long?): Call<ParkingAccessOrder>

    /**
     * Answers the statement of an access location, fetched by location id.
     */
    @GET("parking/access/{locationId}/statement")
    fun getParkingLocation(@Path("locationId") locationId: Long?): Call<ParkingAccessStatement>

    /**
     * This call and getOrderDetails both answer a ParkingOrder for the same id and differ only by
     * the details path segment.
     */
    @GET("parking/order/{id}")
    fun getParkingOrder(@Path("id") orderId: Long?): Call<ParkingOrder>

    @POST("parking/order")
    fun createParkingOrder(@Body body: ParkingCheckoutRequest?): Call<ParkingOrder>

    /**
     * A DELETE that still answers with a ParkingOrder body, which Gson parses like the other
     * calls.
     */
    @DELETE("parking/order/{id}")
    fun deleteParkingOrder(@Path("id") orderId: Long?): Call<ParkingOrder>

    @GET("parking")
    fun getParkingList(): Call<List<ParkingCheckout>>

    /**
     * date travels as a string query value, so its format is whatever the caller writes; a null
     * date leaves it out.
     */
    @GET("parking/{parkingId}")
    fun getParkingDetail(@Path("parkingId") parkingId: Long?, @Query("date") date: String?): Call<ParkingCheckout>

    @GET("parking/checkout/{checkoutId}")
    fun getCheckout(@Path("checkoutId") checkoutId: Long?): Call<ParkingCheckout>

    @GET("parking/order/{id}/details")
    fun getOrderDetails(@Path("id") orderId: Long?): Call<ParkingOrder>

    /**
     * The receipt code goes in the query and is dropped when null; the order id in the path is
     * required.
     */
    @GET("parking/order/{id}/receipt")
    fun getReceipt(@Path("id") orderId: Long?, @Query("code") receiptCode: String?): Call<HistoryReceipt>

    /**
     * The path takes an account id, not a garage id, and the answer is a list of ParkingOrder.
     */
    @GET("parking/account/{accountId}/subscriptions")
    fun getSubscriptions(@Path("accountId") accountId: Long?): Call<List<ParkingOrder>>

    /**
     * Lists vehicles filtered by garage; a null id drops the filter.
     */
    @GET("parking/vehicles")
    fun getVehicles(@Query("parkingId") id: Long?): Call<List<Vehicle>>

    /**
     * The Void answer parses no body, so success is judged only by the status code.
     */
    @DELETE("parking/vehicles/{vehicleId}")
    fun removeVehicle(@Path("vehicleId") vehicleId: Long?): Call<Void>

    @POST("parking/tag/{tagId}/activate")
    fun activateTag(@Path("tagId") tagId: Long?): Call<Void>

    /**
     * Null fields are left out of the form, so a null plate sends only parkingId and tag.
     */
    @FormUrlEncoded
    @POST("parking/tag")
    fun pairTag(
        @Field("parkingId") parkingId: Long?,
        @Field("tag") tagCode: String?,
        @Field("registrationPlate") plate: String?
    ): Call<Void>

    /**
     * All seven filters are optional query values. Each null one is left out of the URL, so only
     * the context the caller knows, such as a plate or a coupon, is sent.
     */
    @GET("parking/payment-types")
    fun getPaymentTypes(
        @Query("tag") tag: String?,
        @Query("parkingId") parkingId: Long?,
        @Query("type") type: String?,
        @Query("registrationPlate") plate: String?,
        @Query("checkoutId") checkoutId: Long?,
        @Query("orderId") orderId: Long?,
        @Query("couponCode") couponCode: String?
    ): Call<List<PaymentTypeItem>>

    /**
     * PATCH with a form body. Null fields are omitted, so a call carrying only duration sends just
     * that field. Numbers go through toString: a Float latitude of -23.5 becomes "-23.5".
     */
    @FormUrlEncoded
    @PATCH("parking/order/{id}")
    fun editParking(
        @Path("id") parkingOrderId: Long?,
        @Field("registrationPlate") plate: String?,
        @Field("latitude") latitude: Float?,
        @Field("duration") duration: Int?,
        @Field("extraBalance") extraBalance: BigDecimal?,
        @Field("longitude") longitude: Float?
    ): Call<ParkingOrder>

    /**
     * The card fields go to the billing service with the order; the answer is the order as the
     * payment left it.
     */
    @FormUrlEncoded
    @POST("parking/{parkingId}/order")
    fun createOrder(
        @Path("parkingId") parkingId: Long?,
        @Field("orderId") orderId: Long?,
        @Field("registrationPlate") plate: String?,
        @Field("tag") tag: String?,
        @Field("paymentMethodId") paymentMethodId: Long?,
        @Field("cardNumber") cardNumber: String?,
        @Field("cardCvv") cardCvv: String?,
        @Field("brand") brand: String?,
        @Field("holderName") holderName: String?,
        @Field("amount") amount: BigDecimal?,
        @Field("currency") currency: String?,
        @Field("method") method: String?,
        @Field("consumerCountryCode") consumerCountryCode: String?,
        @Field("consumerPhone") consumerPhone: String?,
        @Field("consumerEmail") consumerEmail: String?,
        @Field("consumerDocument") consumerDocument: String?,
        @Field("fingerprint") fingerprint: String?,
        @Field("challenge") challenge: String?,
        @Field("couponCode") couponCode: String?
    ): Call<ParkingOrder>
}
