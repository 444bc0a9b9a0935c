/*
 * Retrofit interface whose calls each return an unstarted Call. No form encoding is used here:
 * inputs travel as query values, path segments or Gson-serialised bodies. The plan, vehicle and
 * payment changes, renewal, order creation, order reads and migration confirmation all answer with
 * the same MonthlyParkingOrder type, so one handler can read any of them.
 */
package api

import br.com.dormerix.zonaazul.model.BusinessCard
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk
import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay
import br.com.dormerix.zonaazul.model.parking.monthly.BillingFirstRequest
import br.com.dormerix.zonaazul.model.parking.monthly.BillingValue
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationStatus
import br.com.dormerix.zonaazul.model.parking.monthly.Credential
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialsLoaded
import br.com.dormerix.zonaazul.model.parking.monthly.LegalPerson
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateBillingResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrderRequest
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutRequest
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingVehicle
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGarage

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Monthly parking in garages (ApiEventSubscriber): the garages and their plans, the user's
 * subscriptions (credentials), their invoices, changes and cancellation, and the orders that buy
 * or migrate a plan. A subscription is named by its credential id.
 */
interface MonthlyParkingApi {

    /**
     * A null garageId drops the filter, since Retrofit leaves null query values out of the URL.
     */
    @GET("monthly-parking/subscriptions")
    fun getSubscriptions(@Query("garageId") garageId: Long?): Call<List<Credential>>

    /**
     * Unlike most calls here, id is a non-null Long, so the caller must hold it before building
     * the call.
     */
    @GET("monthly-parking/subscriptions/{id}")
    fun getSubscription(@Path("id") id: Long): Call<MonthlyParkingOrder>

    /**
     * The invoices come wrapped in CredentialDetails; a null id throws when the call is built, as
     * Retrofit refuses null path values.
     */
    @GET("monthly-parking/subscriptions/{id}/invoices")
    fun getInvoices(@Path("id") id: Long?): Call<CredentialDetails>

    @GET("monthly-parking/account/{accountId}")
    fun getAccount(@Path("accountId") accountId: Long?): Call<LegalPerson>

    /**
     * Takes no parameters and answers one CredentialsLoaded object rather than a list.
     */
    @GET("monthly-parking/credentials")
    fun getCredentials(): Call<CredentialsLoaded>

    /**
     * A null id cancels the user's subscription (one at most is active); reason is a cancellation
     * reason's key, complement what the user wrote about it.
     */
    @POST("monthly-parking/cancellation")
    fun cancel(@Query("id") id: Long?, @Query("reason") reason: String?, @Query("complement") complement: String?): Call<CancellationStatus>

    /**
     * Returns the cancellation reasons whose keys cancel takes as its reason.
     */
    @GET("monthly-parking/cancellation/reasons")
    fun getContracts(): Call<List<CancellationReason>>

    /**
     * PATCH with no body: the new plan travels as a query value, and a null planId is dropped from
     * the URL rather than sent empty.
     */
    @PATCH("monthly-parking/subscriptions/{id}/plan")
    fun changePlan(@Path("id") id: Long?, @Query("planId") planId: Long?): Call<MonthlyParkingOrder>

    /**
     * PUT with a Gson-serialised body; a null billingDay makes Retrofit throw, because body values
     * may not be null.
     */
    @PUT("monthly-parking/subscriptions/{id}/billing-day")
    fun updateBillingDay(@Path("id") id: Long, @Body billingDay: BillingDay?): Call<BillingDay>

    /**
     * The vehicle goes as a JSON body, and the same null-body rule as updateBillingDay applies.
     */
    @PATCH("monthly-parking/subscriptions/{id}/vehicle")
    fun changeVehicle(@Path("id") id: Long?, @Body vehicle: MonthlyParkingVehicle?): Call<MonthlyParkingOrder>

    @PATCH("monthly-parking/subscriptions/{id}/payment")
    fun changePayment(@Path("id") id: Long?, @Query("paymentMethodId") paymentMethodId: Long?): Call<MonthlyParkingOrder>

    /**
     * A null search sends the request with no search parameter at all.
     */
    @GET("monthly-parking/garages")
    fun getParkingLots(@Query("search") search: String?): Call<List<BusinessCard>>

    @GET("monthly-parking/garages/{id}")
    fun getParkingLot(@Path("id") id: Long?): Call<ParkingGarage>

    /**
     * Takes the garage id as a non-null Int, while the other garage calls take a Long, so a caller
     * holding a Long must convert it.
     */
    @GET("monthly-parking/garages/{id}/plans")
    fun getPlans(@Path("id") garageId: Int): Call<MonthlyParkingPlans>

    @POST("monthly-parking/billing")
    fun submitBillingData(@Body request: BillingFirstRequest?): Call<BillingAlreadyOk>

    @POST("monthly-parking/pre-checkout")
    fun preCheckout(@Body request: MonthlyParkingPreCheckoutRequest?): Call<MonthlyParkingPreCheckoutResponse>

    @POST("monthly-parking/order")
    fun createSubscription(@Body request: MonthlyParkingOrderRequest?): Call<MonthlyParkingOrder>

    @GET("monthly-parking/order/{id}")
    fun getOrder(@Path("id") id: Long?): Call<MonthlyParkingOrder>

    @POST("monthly-parking/subscriptions/{id}/renew")
    fun renew(@Path("id") id: Long?): Call<MonthlyParkingOrder>

    /**
     * The tracking id is a path segment that Retrofit percent-encodes, so a slash in it does not
     * split the path.
     */
    @GET("monthly-parking/migration/{trackingId}/billing")
    fun trackMigration(@Path("trackingId") trackingId: String?): Call<MigrateBillingResponse>

    @POST("monthly-parking/migration/summary")
    fun migrateSummary(@Body request: br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryRequest?): Call<br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse>

    /**
     * The confirmation answers with a MonthlyParkingOrder, like the other order calls.
     */
    @POST("monthly-parking/migration/confirm")
    fun migrateConfirm(@Body request: br.com.dormerix.zonaazul.model.parking.monthly.MigrateConfirmRequest?): Call<MonthlyParkingOrder>

    /**
     * The coupon code is a percent-encoded path segment; a null code throws before any request is
     * made.
     */
    @GET("monthly-parking/coupon/{code}")
    fun validateCode(@Path("code") code: String?): Call<BillingValue>
}
