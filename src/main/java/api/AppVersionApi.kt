package api

import br.com.dormerix.zonaazul.model.AppVersion

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface AppVersionApi {

    /**
     * Asks whether [version] may still be used: 204 when it is current, 202 with the newer
     * version when an update is offered, 406 with it in the error body when the update is
     * required.
     */
    @GET("app-version/{version}")
    fun checkVersion(@Path("version") version: String?): Call<AppVersion>
}
