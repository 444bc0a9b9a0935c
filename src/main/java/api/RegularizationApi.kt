/*
 * Retrofit calls to list regularizations for a plate and to create, read or delete a
 * regularization order by its id.
 */
package api

import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.Regularization
import br.com.dormerix.zonaazul.model.RegularizationOrderRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RegularizationApi {

    /**
     * A null plate drops the query parameter from the URL rather than sending an empty value.
     */
    @GET("regularization/all")
    fun getRegularizations(@Query("registrationPlate") registrationPlate: String?): Call<Regularization>

    @POST("regularization/order")
    fun createRegularizationOrder(
        @Body regularizationOrderRequest: RegularizationOrderRequest?
    ): Call<Order>

    @GET("regularization/order/{id}")
    fun getRegularizationOrder(@Path("id") id: Long?): Call<Order>

    @DELETE("regularization/order/{id}")
    fun deleteRegularizationOrder(@Path("id") id: Long?): Call<Void>

}
