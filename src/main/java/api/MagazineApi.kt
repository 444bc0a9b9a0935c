/*
 * Declares the magazine endpoints: one article by slug, and a paged article search.
 */
package api

import br.com.dormerix.zonaazul.model.Magazine
import br.com.dormerix.zonaazul.model.MagazineArticle

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface MagazineApi {

    @GET("article")
    fun getArticle(@Query("slug") slug: String): Call<MagazineArticle>

    /**
     * showAggs and page are always sent; tag, category and q are dropped from the URL when null.
     */
    @GET("article/search")
    fun searchArticles(
        @Query("tag") tag: String?,
        @Query("category") category: String?,
        @Query("q") query: String?,
        @Query("showAggs") showAggs: Boolean,
        @Query("page") page: Int
    ): Call<Magazine>
}
