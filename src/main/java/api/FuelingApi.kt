/*
 * Declares the fueling, fuel-control, fuel-type and gas-station endpoints in two styles: suspend
 * functions that return a Response, and plain Calls to execute or enqueue. The suspend set covers
 * a fueling session, from start through status reads, a session update or cancellation, to the
 * order and its receipt. Some paths are declared in both styles, so coroutine and callback callers
 * reach the same endpoint.
 */
package api

import br.com.dormerix.zonaazul.model.BusinessCard
import br.com.dormerix.zonaazul.model.BusinessCardBody
import br.com.dormerix.zonaazul.model.FuelCodeRequest
import br.com.dormerix.zonaazul.model.FuelControlBody
import br.com.dormerix.zonaazul.model.FuelControlDashboard
import br.com.dormerix.zonaazul.model.FuelOrderRequest
import br.com.dormerix.zonaazul.model.FuelQuestion
import br.com.dormerix.zonaazul.model.FuelSession
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.Fueling
import br.com.dormerix.zonaazul.model.FuelingHome
import br.com.dormerix.zonaazul.model.FuelingReceipt
import br.com.dormerix.zonaazul.model.GasStationBrand
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.SubmenuDashboard

import java.util.HashMap

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FuelingApi {
    // Suspend endpoints
    @GET("fuel/dashboard")
    suspend fun getFuelDashboard(@Query("registrationPlate") registrationPlate: String?): Response<List<SubmenuDashboard>>

    @GET("fueling/home")
    suspend fun getFuelingHome(): Response<FuelingHome>

    /**
     * Starting and reading the status both parse into FuelSession, so one model serves the first
     * answer and each later read.
     */
    @POST("fueling/start")
    suspend fun startFueling(@Body fuelCodeRequest: FuelCodeRequest): Response<FuelSession>

    @GET("fueling/status/{sessionId}")
    suspend fun getFuelingStatus(@Path("sessionId") sessionId: Long?): Response<FuelSession>

    /**
     * The map becomes the PATCH body through the configured converter; a null map or a null
     * session id is rejected by Retrofit and no request is sent.
     */
    @PATCH("fueling/session/{sessionId}")
    suspend fun updateFuelingSession(@Path("sessionId") sessionId: Long?, @Body odometer: HashMap<String, Any?>?): Response<Void>

    @POST("fueling/cancel/{sessionId}")
    suspend fun cancelFuelingSession(@Path("sessionId") sessionId: Long?): Response<Void>

    @GET("fueling/order/{id}/receipt")
    suspend fun getFuelingReceipt(@Path("id") id: Long?): Response<FuelingReceipt>

    /**
     * Reads the same fueling/order/{id} path as the Call-based getFuelingOrder.
     */
    @GET("fueling/order/{id}")
    suspend fun fetchFuelingOrder(@Path("id") id: Long?): Response<Order>

    /**
     * Posts to the same path as createFuelingOrderCall.
     */
    @POST("fueling/order")
    suspend fun createFuelingOrder(@Body body: FuelOrderRequest?): Response<Order>

    // Call endpoints
    @GET("fueling/order/{id}")
    fun getFuelingOrder(@Path("id") id: Long?): Call<Order>

    @POST("fueling/order/{id}/cancel")
    fun cancelFueling(@Path("id") id: Long?): Call<Void>

    /**
     * page and registrationPlate are each left out of the URL when null.
     */
    @GET("fuel-control/dashboard")
    fun getFuelControlDashboard(@Query("page") page: Int?, @Query("registrationPlate") registrationPlate: String?): Call<FuelControlDashboard>

    @GET("fuel-control/{id}")
    fun getFuelControl(@Path("id") id: Long?): Call<Fueling>

    @POST("fuel-control")
    fun createFuelControl(@Body fuelControlBody: FuelControlBody?): Call<Void>

    @GET("fuel-control/questions/{fuelType}")
    fun getFuelQuestions(@Path("fuelType") fuelType: String?): Call<List<FuelQuestion>>

    @DELETE("fuel-control/{id}")
    fun deleteFuelControl(@Path("id") id: Long?): Call<Void>

    /**
     * Sends the map's entries as a partial update of one fuel-control entry.
     */
    @PATCH("fuel-control/{id}")
    fun updateFuelControl(@Path("id") id: Long?, @Body body: HashMap<String, Any?>?): Call<Void>

    @GET("fuel-type")
    fun getFuelTypes(): Call<List<FuelType>>

    /**
     * types is a single query value; when null it is left out of the URL.
     */
    @GET("fuel-type/subtypes")
    fun getFuelSubtypes(@Query("types") types: String?): Call<List<FuelType>>

    @POST("fueling/order")
    fun createFuelingOrderCall(@Body fuelOrderRequest: FuelOrderRequest?): Call<Order>

    /**
     * Fetches stations with a POST, so the criteria in BusinessCardBody travel in the body instead
     * of the URL.
     */
    @POST("gas-stations")
    fun getGasStations(@Body businessCardBody: BusinessCardBody?): Call<List<BusinessCard>>

    @GET("gas-stations/brands")
    fun getGasStationBrands(): Call<List<GasStationBrand>>
}
