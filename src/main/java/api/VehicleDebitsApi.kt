package api

import br.com.dormerix.zonaazul.model.CCBPreviewRequest
import br.com.dormerix.zonaazul.model.CCBTerms
import br.com.dormerix.zonaazul.model.RequiredDocuments
import br.com.dormerix.zonaazul.model.SubmenuDashboard
import br.com.dormerix.zonaazul.model.TaxDebitInfo
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import br.com.dormerix.zonaazul.model.TaxOrderRequest
import br.com.dormerix.zonaazul.model.TaxesDetails
import br.com.dormerix.zonaazul.model.Ticket
import br.com.dormerix.zonaazul.model.TicketsRequestBody
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.model.VehicleDebits
import br.com.dormerix.zonaazul.model.VehicleTaxes
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout

import okhttp3.ResponseBody
import retrofit2.Call
import br.com.dormerix.zonaazul.model.DocumentStatus
import br.com.dormerix.zonaazul.model.UploadImage
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Tag

/** The vehicle debts (taxes, licensing, tickets) calls that TicketEventHandler makes. */
interface VehicleDebitsApi {

    /** The CCB contract as a document, read once from the body. */
    @POST("taxes/ccb/preview")
    fun getCcbPreview(@Body request: CCBPreviewRequest?): Call<ResponseBody>

    @GET("taxes/ccb/terms")
    fun getCcbTerms(): Call<CCBTerms>

    @GET("taxes/configuration")
    fun getConfiguration(): Call<Any>

    @GET("taxes/receipt/{id}")
    fun getReceipt(@Path("id") id: Long?): Call<Any>

    @POST("taxes/tickets")
    fun requestTickets(@Body body: TicketsRequestBody, @Query("registrationPlate") plate: String?): Call<List<SubmenuDashboard>>

    @POST("taxes/tickets/order/provider")
    fun createProviderTicketsOrder(@Body body: TicketsRequestBody): Call<Any>

    /** The documents a paid order (the body's category and order id) still needs; 204 when none. */
    @POST("taxes/documents")
    fun getRequiredDocuments(@Body body: TicketsRequestBody): Call<RequiredDocuments>

    /** The document a paid order (the body's category and order id) needs next; 204 when it needs none. */
    @POST("taxes/documents/status")
    fun getDocumentStatus(@Body body: TicketsRequestBody): Call<DocumentStatus>

    /** Where to upload the photo of the order's [type] document (url) and its key (image). */
    @POST("taxes/documents/{type}/upload-url")
    fun getDocumentUploadUrl(@Path("type") type: String?, @Body body: TicketsRequestBody): Call<UploadImage>

    /** Hands the uploaded photo (image) to the order; answers the document needed next, 204 when none. */
    @POST("taxes/documents/{type}")
    fun addDocument(@Path("type") type: String?, @Query("image") image: String?, @Query("relation") relation: String?, @Body body: TicketsRequestBody): Call<DocumentStatus>

    @POST("taxes/documents/cancel")
    fun cancelDocuments(@Body body: TicketsRequestBody): Call<Void>

    @POST("taxes/tickets/order")
    fun createTicketsOrder(@Body body: TicketsRequestBody): Call<List<Ticket>>

    @GET("taxes/{category}/order/{id}/status")
    fun getOrderStatus(@Path("category") category: String?, @Path("id") id: Long?, @Query("paymentType") paymentType: String?): Call<TaxDebitOrder>

    /** A 202 answer means the server still works on the order. extras only tag the call. */
    @POST("taxes/{service}/debits")
    fun requestDebits(
        @Path("service") service: String?,
        @Body request: VehicleDebitRequest?,
        @Query("paymentMethodId") paymentMethodId: Long?,
        @Query("paymentType") paymentType: String?,
        @Query("state") state: String?,
        @QueryMap params: Map<String, String>,
        @Tag extras: Map<String, String>?
    ): Call<VehicleTaxesCheckout>

    @POST("taxes/{category}/order")
    fun createTaxOrder(@Path("category") category: String?, @Body request: TaxOrderRequest?): Call<TaxDebitOrder>

    /** The order as it stands; a 202 answer means it is still being processed. */
    @GET("taxes/{category}/order/{id}")
    fun process(@Path("category") category: String?, @Path("id") id: Long?, @Query("tfa") tfa: String?, @Query("token") token: String?): Call<TaxDebitOrder>

    @GET("taxes/{category}/debits/{id}")
    fun getDebitDetails(@Path("category") category: String?, @Path("id") id: Long?): Call<TaxesDetails>

    @GET("taxes/vehicle")
    fun lookupVehicle(@Query("registrationPlate") plate: String?, @Query("vehicleId") vehicleId: Long?): Call<VehicleTaxes>

    @POST("taxes/{category}/order/{id}/receipt")
    fun sendReceiptByEmail(@Path("category") category: String, @Path("id") id: Long?, @Body body: HashMap<String, String>): Call<Void>

    @POST("taxes/vehicle/debits")
    fun requestVehicleDebits(@Body request: VehicleDebitRequest, @Query("registrationPlate") plate: String?): Call<VehicleDebits>

    @GET("taxes/debits/{id}")
    fun getDebit(@Path("id") id: Long?): Call<TaxDebitInfo>

    @GET("taxes/debits/{id}/installments")
    fun getInstallments(@Path("id") id: Long?): Call<Any>

    @GET("taxes/history/{vehicleId}")
    fun getDebitHistory(@Path("vehicleId") vehicleId: Long?): Call<List<TaxDebitOrder>>
}
