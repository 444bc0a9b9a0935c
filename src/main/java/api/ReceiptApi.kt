/*
 * Retrofit interface with one call that fetches a history item's receipt.
 */
package api

import br.com.dormerix.zonaazul.model.HistoryReceipt

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ReceiptApi {

    @GET("history/{id}/receipt")
    fun getReceipt(@Path("id") id: Long?): Call<HistoryReceipt>
}
