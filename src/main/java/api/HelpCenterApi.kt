/*
 * Declares the help-center endpoints as Retrofit Calls.
 */
package api

import br.com.dormerix.zonaazul.model.help.center.HelpCategories
import br.com.dormerix.zonaazul.model.help.center.HelpCategory

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface HelpCenterApi {
    @GET("helpcenter/categories")
    fun getHelpCategories(): Call<HelpCategories>

    /**
     * Same path as getHelpCategories; the category query selects one category, and the answer
     * parses into HelpCategory instead of HelpCategories.
     */
    @GET("helpcenter/categories")
    fun getHelpCategoryByName(@Query("category") category: String): Call<HelpCategory>

    @GET("helpcenter/categories/{id}")
    fun getHelpCategory(@Path("id") id: Long?, @Query("category") category: String): Call<HelpCategory>
}
