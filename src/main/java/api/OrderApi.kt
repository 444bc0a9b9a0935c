package api

import br.com.dormerix.zonaazul.model.FuelProducts
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.WalletOrderRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderApi {

    /**
     * A null id in these path parameters makes Retrofit throw rather than request the path with a
     * missing id.
     */
    @GET("order/{id}")
    fun getOrder(@Path("id") id: Long?): Call<Order>

    @DELETE("order/{id}")
    fun deleteOrder(@Path("id") id: Long?): Call<Order>

    @POST("order/{id}/resend-invoice")
    fun resendOrderInvoice(@Path("id") orderId: Long?): Call<Void>

    /**
     * Each null preference is left out of the query, and all three may be null.
     */
    @GET("order/products")
    fun getProducts(
        @Query("preferredPaymentMethodId") preferredPaymentMethodId: Long?,
        @Query("preferredWallet") preferredWallet: String?,
        @Query("selectedWallet") selectedWallet: String?
    ): Call<FuelProducts>

    @POST("order")
    fun createOrder(@Body walletOrderRequest: WalletOrderRequest): Call<Order>
}
