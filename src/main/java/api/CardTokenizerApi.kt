/*
 * Sends card data to the tokenizer as a text/plain body and returns a Call that yields the
 * tokenized card.
 */
package api

import br.com.dormerix.zonaazul.model.form.CardTokenized

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface CardTokenizerApi {
    @Headers("Content-Type: text/plain")
    @POST("card-tokenizer")
    fun tokenizeCard(@Body body: RequestBody?): Call<CardTokenized?>
}
