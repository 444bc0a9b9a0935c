/*
 * Declares the city lookup and dashboard endpoints as Retrofit Calls, each run once by executing
 * or enqueuing it. Cities are listed by position through a GET with query parameters, or searched
 * by text through a form-encoded POST; both carry the same device, bundle and optional position
 * values.
 */
package api

import br.com.dormerix.zonaazul.model.City
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.DashboardProduct
import br.com.dormerix.zonaazul.model.VehicleDebitRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CityApi {

    /**
     * device and bundle are always sent; lat, lng and accuracy are left out of the URL when null.
     */
    @GET("cities")
    fun getCities(
        @Query("device") device: String,
        @Query("bundle") bundle: String,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
        @Query("accuracy") accuracy: Float?
    ): Call<List<City>>

    @GET("cities/detail")
    fun getCityDetail(@Query("cityId") cityId: String?, @Query("cityCode") cityCode: String): Call<City>

    @FormUrlEncoded
    @POST("cities/search")
    fun searchCities(
        @Field("q") q: String,
        @Field("device") device: String,
        @Field("bundle") bundle: String,
        @Field("lat") lat: Double?,
        @Field("lng") lng: Double?,
        @Field("accuracy") accuracy: Float?
    ): Call<List<City>>

    /**
     * Takes the same body as retrieveDashboards but returns one dashboard by id; a null id fails
     * the call without a request.
     */
    @POST("dashboard/{dashboardId}")
    fun retrieveDashboard(
        @Path("dashboardId") dashboardId: String?,
        @Body retrieveDebitsRequest: VehicleDebitRequest
    ): Call<Dashboard>

    @POST("dashboard")
    fun retrieveDashboards(@Body retrieveDebitsRequest: VehicleDebitRequest): Call<List<Dashboard>>

    @GET("balance")
    fun getBalance(): Call<List<DashboardProduct>>
}
