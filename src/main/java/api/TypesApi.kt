/*
 * Retrofit interface listing vehicle types through one parameterless GET.
 */
package api

import br.com.dormerix.zonaazul.model.VehicleType

import retrofit2.Call
import retrofit2.http.GET

interface TypesApi {

    @GET("vehicle/types")
    fun getTypes(): Call<List<VehicleType>>
}
