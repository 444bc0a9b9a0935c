/*
 * Declares the toll-tag endpoints: dashboard and statement, address lookup, tag orders and
 * checkout, recharge options, dispute and portability uploads, tag validation and activation,
 * billing configuration and cancellation. Some are suspend functions returning a Response, others
 * are Calls to execute or enqueue, and several paths are declared in both forms. Pre-checkout and
 * finish take the same TagCheckoutBody, while the status, resend-invoice and cancel endpoints all
 * address an order by category and id.
 */
package api

import br.com.dormerix.zonaazul.model.BillingConfigurationBody
import br.com.dormerix.zonaazul.model.CancelTagRequest
import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.model.LastAddressesDelivered
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.Recharge
import br.com.dormerix.zonaazul.model.RechargeOptions
import br.com.dormerix.zonaazul.model.SimpleText
import br.com.dormerix.zonaazul.model.TagCheckoutBody
import br.com.dormerix.zonaazul.model.TagDisputeUploadUrl
import br.com.dormerix.zonaazul.model.TagEarlyRechargeOptions
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.TagOrderFinish
import br.com.dormerix.zonaazul.model.TagPortabilityBody
import br.com.dormerix.zonaazul.model.TagReason
import br.com.dormerix.zonaazul.model.TaxCheckout
import br.com.dormerix.zonaazul.model.TollTagActivateBody
import br.com.dormerix.zonaazul.model.TollTagActivateStatus
import br.com.dormerix.zonaazul.model.TollTagBillingConfiguration
import br.com.dormerix.zonaazul.model.TollTagDashboard
import br.com.dormerix.zonaazul.model.TollTagDashboardItem
import br.com.dormerix.zonaazul.model.TollTagStatementBody
import br.com.dormerix.zonaazul.model.TollTagStatementMonthlyBody
import br.com.dormerix.zonaazul.model.TollTagValidate
import br.com.dormerix.zonaazul.model.TollPlanner
import br.com.dormerix.zonaazul.model.TollPlannerBody
import br.com.dormerix.zonaazul.model.TransactionDisputeBody
import br.com.dormerix.zonaazul.model.UserAddress

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TollTagApi {

    /**
     * Same path as getTollTagDashboard; the registration plate is URL-encoded into one path
     * segment.
     */
    @GET("home/{registrationPlate}")
    suspend fun loadTollTagDashboard(@Path("registrationPlate") registrationPlate: String): Response<TollTagDashboard>

    @GET("address/{zipCode}")
    suspend fun getAddress(@Path("zipCode") zipCode: String): Response<UserAddress>

    /**
     * A null id fails the call before any request is sent; this holds for every nullable path id
     * in this interface.
     */
    @GET("tag-order/{id}")
    suspend fun getTagOrder(@Path("id") id: Long?): Response<TagOrder>

    @GET("shipment/last-addresses-delivered")
    suspend fun getLastAddressesDelivered(): Response<List<LastAddressesDelivered>>

    @GET("tag/replaceReasons")
    suspend fun getReplaceReasons(): Response<List<TagReason>>

    @GET("checkout/recharge-options")
    suspend fun getRechargeOptions(): Response<RechargeOptions>

    @GET("checkout/automatic-recharge-offer")
    suspend fun getAutomaticRechargeOffer(): Response<SimpleText>

    /**
     * Quotes the checkout as a TaxCheckout; finishCheckout takes the same body type.
     */
    @POST("checkout/pre-checkout")
    suspend fun preCheckout(@Body body: TagCheckoutBody): Response<TaxCheckout>

    @POST("checkout/finish")
    suspend fun finishCheckout(@Body body: TagCheckoutBody): Response<TagOrderFinish>

    /**
     * Same path as getOrderStatus, parsed here into TagOrderFinish and there into Order.
     */
    @GET("checkout/status/{category}/{id}")
    suspend fun getCheckoutStatus(@Path("category") category: String, @Path("id") id: Long?): Response<TagOrderFinish>

    /**
     * placeType is left out of the URL when null.
     */
    @GET("account/dispute/reasons")
    fun getDisputeReasons(@Query("placeType") placeType: String?): Call<List<KeyValue>>

    @POST("account/tag-transaction/dispute/add")
    fun addTransactionDispute(@Body transactionDisputeBody: TransactionDisputeBody): Call<TollTagDashboardItem>

    @Headers("Content-Type: application/json")
    @POST("account/tag-transaction/{transactionId}/dispute/upload-url")
    fun getDisputeUploadUrl(@Path("transactionId") transactionId: String): Call<TagDisputeUploadUrl>

    /**
     * Also bodiless, so an empty JSON-typed body is posted; the tag order id must be non-null.
     */
    @Headers("Content-Type: application/json")
    @POST("account/portability/{tagOrderId}/{registrationPlate}/upload-url")
    suspend fun createPortabilityUploadUrl(
        @Path("tagOrderId") tagOrderId: Long?,
        @Path("registrationPlate") registrationPlate: String
    ): Response<TagDisputeUploadUrl>

    /**
     * Returns Response<Void>, so success can only be read from the status code.
     */
    @POST("account/portability/{tagOrderId}")
    suspend fun submitPortability(
        @Path("tagOrderId") tagOrderId: Long?,
        @Body body: TagPortabilityBody
    ): Response<Void>

    @GET("account/active-user-tag-plates")
    suspend fun getActiveUserTagPlates(): Response<List<String>>

    /**
     * The Call form of loadTollTagDashboard.
     */
    @GET("home/{registrationPlate}")
    fun getTollTagDashboard(@Path("registrationPlate") registrationPlate: String): Call<TollTagDashboard>

    @GET("account/statement/{id}")
    fun getStatementItem(@Path("id") id: Long?): Call<TollTagDashboardItem>

    @GET("account/billing-configuration")
    fun getBillingConfiguration(@Query("registrationPlate") registrationPlate: String): Call<TollTagBillingConfiguration>

    /**
     * A POST without a body, so an empty request body is sent; activateTollTag carries a
     * TollTagActivateBody for the same serial number.
     */
    @POST("tag/{serialNumber}/validate")
    fun validateTollTag(@Path("serialNumber") serialNumber: String): Call<TollTagValidate>

    @POST("tag/{serialNumber}/activate")
    fun activateTollTag(@Path("serialNumber") serialNumber: String, @Body tollTagActivateBody: TollTagActivateBody): Call<TollTagActivateStatus>

    /**
     * The Call form of finishCheckout.
     */
    @POST("checkout/finish")
    fun finishCheckoutCall(@Body body: TagCheckoutBody): Call<TagOrderFinish>

    @GET("checkout/status/{category}/{id}")
    fun getOrderStatus(@Path("category") category: String, @Path("id") id: Long?): Call<Order>

    /**
     * The {id} segment is filled from the orderId parameter.
     */
    @POST("checkout/{category}/{id}/resend/invoice")
    fun resendInvoice(@Path("category") category: String, @Path("id") orderId: Long?): Call<Void>

    /**
     * Here the category is nullable as well; a null category or id fails the call before any
     * request is sent.
     */
    @PATCH("checkout/{category}/{id}/cancel")
    fun cancelCheckout(@Path("category") category: String?, @Path("id") id: Long?): Call<Void>

    @POST("account/tag/cancel")
    fun cancelTag(@Body tagCancelRequest: CancelTagRequest): Call<Void>

    /**
     * Sends the configuration with PUT and parses the answer as the TollTagBillingConfiguration
     * that getBillingConfiguration also reads.
     */
    @PUT("account/billing-configuration")
    fun updateBillingConfiguration(@Body billingConfigurationBody: BillingConfigurationBody): Call<TollTagBillingConfiguration>

    /** The billing configuration that pays a recharge of the given amount; its id goes with the checkout. */
    @POST("checkout/billing-configuration")
    suspend fun createRechargeBilling(@Body recharge: Recharge): Response<TollTagBillingConfiguration>

    @GET("checkout/early-recharge-options")
    suspend fun getEarlyRechargeOptions(): Response<TagEarlyRechargeOptions>

    /**
     * X-TimeZone is left off the request when timeZone is null; the statement parses into the same
     * TollTagDashboard as the home endpoints.
     */
    @POST("account/statement")
    fun getStatement(@Body tollTagStatementBody: TollTagStatementBody, @Header("X-TimeZone") timeZone: String?): Call<TollTagDashboard>

    /**
     * Call<Void>: only the status code tells whether the email request was accepted.
     */
    @POST("account/statement/email")
    fun sendStatementEmail(@Body tollTagStatementMonthlyBody: TollTagStatementMonthlyBody): Call<Void>

    /** The routes through the body's points, each with its distance and the tolls on the way. */
    @POST("planner/routes")
    suspend fun planRoutes(@Body body: TollPlannerBody): Response<List<TollPlanner>>
}
