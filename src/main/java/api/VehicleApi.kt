package api

import br.com.dormerix.zonaazul.model.Vehicle

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface VehicleApi {

    /**
     * Records where the user's vehicle is parked.
     */
    @FormUrlEncoded
    @POST("vehicle/location")
    fun updateVehicle(@Field("lat") latitude: Double?, @Field("lng") longitude: Double?): Call<Void>

    @GET("vehicle")
    fun getVehicles(): Call<List<Vehicle>>

    @GET("vehicle/{id}")
    fun getVehicle(@Path("id") id: Long?): Call<Vehicle>

    @DELETE("vehicle/{id}")
    fun deleteVehicle(@Path("id") id: Long?): Call<Void>
}
