package services

import responses.InsuranceDetail
import responses.InsuranceListing
import responses.InsuranceSummary
import br.com.dormerix.zonaazul.model.FipeVehicleModel
import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.model.InsurerDashboard
import br.com.dormerix.zonaazul.model.form.VehicleModelValue
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The insurance calls of app.core2.DispatchHolder's loaders (kind 2). */
interface InsuranceService {

    /** The insurance offers, narrowed by the given filters. */
    @GET("insurance")
    suspend fun fetchListing(@QueryMap filters: HashMap<String, @JvmSuppressWildcards Any>?): Response<InsuranceListing>

    @GET("insurance")
    suspend fun fetchDefaultListing(): Response<InsuranceListing>

    @GET("insurance/{code}")
    suspend fun fetchDetail(@Path("code") code: String?, @Query("renewal") renewal: Boolean): Response<InsuranceDetail>

    @GET("insurance/{code}/summary")
    suspend fun fetchSummary(@Path("code") code: String?, @Query("renewal") renewal: Boolean): Response<InsuranceSummary>

    /** The insurers a user can name as their current one (the insurance list screen). */
    @GET("insurer/insurers")
    suspend fun fetchInsurers(): Response<List<Insurer>>

    /** The quote's vehicle models that match [query] (the insurance model search). */
    @GET("insurance/vehicle-models")
    suspend fun searchVehicleModels(@Query("query") query: String?): Response<List<FipeVehicleModel>>

    /** The model years of [model] (the insurance year screen), each a model value to quote. */
    @GET("insurance/vehicle-models/years")
    suspend fun getVehicleModelYears(@Query("model") model: String?): Response<List<VehicleModelValue>>

    /** The user's insurance home: its title, the products of the vehicle's model, the policy on file. */
    @GET("insurer/dashboard")
    suspend fun fetchDashboard(@Query("fipeCode") fipeCode: String?): Response<InsurerDashboard>
}
