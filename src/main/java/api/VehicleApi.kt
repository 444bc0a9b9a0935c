package api

import br.com.dormerix.zonaazul.model.MaintenanceTimeline
import br.com.dormerix.zonaazul.model.UploadMask
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.model.VehicleBrandModelYears
import br.com.dormerix.zonaazul.model.VehiclePictureBody
import br.com.dormerix.zonaazul.model.VehiclePrice
import br.com.dormerix.zonaazul.model.VehiclePriceBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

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

    /** The catalogue's models whose brand or model name matches [query] (the vehicle model search). */
    @GET("vehicle/models")
    fun searchModels(@Query("query") query: String?): Call<List<VehicleBrand>>

    /** The catalogue's brands (the brand search of a model that is not listed). */
    @GET("vehicle/brands")
    fun getBrands(): Call<List<VehicleBrand>>

    /** The photo slots of a vehicle's upload gallery, with the photos sent so far. */
    @GET("vehicle/{id}/pictures")
    fun getPictures(@Path("id") vehicleId: Long?): Call<List<UploadMask>>

    /** Removes the photo of one slot of a vehicle's upload gallery. */
    @DELETE("vehicle/{id}/pictures/{position}")
    fun deletePicture(@Path("id") vehicleId: Long?, @Path("position") position: Int?): Call<Void>

    /** Where the photo of a slot goes up (a body without url), or the photo sent there kept on its slot (with url). */
    @POST("vehicle/{id}/pictures")
    fun sendPicture(@Path("id") vehicleId: Long?, @Body body: VehiclePictureBody?): Call<UploadMask>

    /** The valuation's model years of a model, each with the versions priced in it. */
    @GET("vehicle/valuation/years")
    fun getModelYears(@Query("modelId") modelId: String?): Call<VehicleBrandModelYears>

    /** The valuation's price of a version in a model year. */
    @POST("vehicle/valuation/price")
    fun getPrice(@Body body: VehiclePriceBody): Call<VehiclePrice>

    /** The maintenance reviews recorded for a vehicle. */
    @GET("vehicle/{id}/maintenance")
    fun getMaintenanceTimeline(@Path("id") vehicleId: Long?): Call<MaintenanceTimeline>
}
