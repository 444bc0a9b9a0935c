/*
 * Declares the fine-appeal endpoints as Retrofit Calls: creating an appeal, reading the home
 * screen and single items, sharing, downloading or deleting an item, and creating, reading or
 * cancelling an order. Item operations and order operations take their ids under separate item/
 * and order/ paths.
 */
package api

import br.com.dormerix.zonaazul.model.FineAppeal
import br.com.dormerix.zonaazul.model.FineAppealBody
import br.com.dormerix.zonaazul.model.FineAppealDashboard
import br.com.dormerix.zonaazul.model.FineAppealOrderBody
import br.com.dormerix.zonaazul.model.Order

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FineAppealApi {

    @POST("fine-appeal/item/{id}/share")
    fun shareFineAppeal(@Path("id") id: Long?, @Body email: HashMap<String, String>): Call<Void>

    /**
     * The file arrives as a raw ResponseBody, held fully in memory because the method is not
     * marked streaming; the caller must close it.
     */
    @GET("fine-appeal/item/{id}/download")
    fun downloadFineAppeal(@Path("id") id: Long?, @Query("type") type: String): Call<ResponseBody>

    @DELETE("fine-appeal/item/{id}")
    fun deleteFineAppealItem(@Path("id") id: Long?): Call<Void>

    @POST("fine-appeal/create")
    fun createFineAppeal(@Body fineAppealBody: FineAppealBody): Call<FineAppeal>

    @GET("fine-appeal/home")
    fun getFineAppealHome(): Call<FineAppealDashboard>

    /**
     * Either preference is dropped from the URL when null.
     */
    @GET("fine-appeal/item/{id}")
    fun getFineAppealItem(
        @Path("id") id: Long?,
        @Query("preferredPaymentMethodId") preferredPaymentMethodId: Long?,
        @Query("preferredWallet") preferredWallet: String?
    ): Call<FineAppeal>

    @POST("fine-appeal/order")
    fun createFineAppealOrder(@Body fineAppealOrderBody: FineAppealOrderBody): Call<Order>

    @GET("fine-appeal/order/{id}")
    fun getFineAppealOrder(@Path("id") id: Long?): Call<Order>

    @POST("fine-appeal/order/{id}/cancel")
    fun cancelFineAppealOrder(@Path("id") id: Long?): Call<Void>

}
