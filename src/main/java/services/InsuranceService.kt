package services

import responses.InsuranceDetail
import responses.InsuranceListing
import responses.InsuranceSummary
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
}
