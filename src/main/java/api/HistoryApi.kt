/*
 * Retrofit interface for the user's history: three paged listings that differ only by path, and
 * form posts that ask for a receipt, an account or a payment. Each method returns an unstarted
 * Call that the caller must enqueue or execute.
 */
package api

import br.com.dormerix.zonaazul.model.History
import br.com.dormerix.zonaazul.model.HistoryReceipt
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.PagedResult
import br.com.dormerix.zonaazul.model.User

import java.math.BigDecimal

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The user's history, one page at a time (page is the id of the last item seen, null for the
 * first page).
 */
interface HistoryApi {

    /**
     * Retrofit leaves a null query value out, so a null page sends a bare history request.
     */
    @GET("history")
    fun getHistory(@Query("page") page: Int?): Call<PagedResult<History>>

    @GET("history/service/{type}")
    fun getServiceHistory(@Path("type") type: String, @Query("page") page: Int?): Call<PagedResult<History>>

    @GET("history/type/{type}")
    fun getHistoryByType(@Path("type") type: String, @Query("page") page: Int?): Call<PagedResult<History>>

    /**
     * A null id makes Retrofit throw when the call is built, because path values may not be null;
     * null fields are simply left out of the form, and amount goes through toString, so 12.50 is
     * sent as "12.50".
     */
    @FormUrlEncoded
    @POST("history/{id}/receipt")
    fun requestReceipt(
        @Path("id") id: Long?,
        @Field("date") date: String?,
        @Field("amount") amount: BigDecimal?,
        @Field("paymentMethod") paymentMethod: String?,
        @Field("description") description: String?,
        @Field("note") note: String?
    ): Call<HistoryReceipt>

    @FormUrlEncoded
    @POST("history/account")
    fun requestAccount(@Field("name") name: String?, @Field("email") email: String?, @Field("phone") phone: String?): Call<User>

    @FormUrlEncoded
    @POST("history/payment")
    fun requestPayment(
        @Field("paymentMethodId") paymentMethodId: Long?,
        @Field("amount") amount: BigDecimal?,
        @Field("installments") installments: Int?,
        @Field("description") description: String?
    ): Call<Order>
}
