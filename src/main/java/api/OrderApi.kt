package api

import br.com.dormerix.zonaazul.model.FuelProducts
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.ProductList
import br.com.dormerix.zonaazul.model.PurchaseToCancel
import br.com.dormerix.zonaazul.model.WalletOrderRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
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

    /** The parking credits on sale (the product list), of one product type when it is given. */
    @GET("order/products")
    fun getProductList(
        @Query("selectedWallet") selectedWallet: String?,
        @Query("type") productType: String?
    ): Call<ProductList>

    /**
     * Buys a product with a saved payment method; a card may answer AUTH_FINGERPRINT or
     * AUTH_CHALLENGE, whose 3-D Secure step then pays the order. A Pix or bank-slip order
     * (paymentType) waits for its payment (WAITING_PAYMENT).
     */
    @FormUrlEncoded
    @POST("order")
    fun payProduct(
        @Field("productId") productId: Long?,
        @Field("paymentMethodId") paymentMethodId: Long?,
        @Field("tfa") tfa: String?,
        @Field("redeemCode") redeemCode: String?,
        @Field("token") token: String?,
        @Field("tokenType") tokenType: String?,
        @Field("deviceData") deviceData: String?,
        @Field("paymentType") paymentType: String?
    ): Call<Order>

    /** An order's cancellation terms: 206 with them, 202 when it can no longer be cancelled. */
    @GET("order/{id}/cancel")
    fun getCancellation(@Path("id") orderId: Long?): Call<PurchaseToCancel>

    @POST("order/{id}/cancel")
    fun cancelOrder(@Path("id") orderId: Long?): Call<PurchaseToCancel>
}
