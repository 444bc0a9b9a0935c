/*
 * Builds the MagazineApi client from the app component and turns a Retrofit callback into one
 * function that takes the body or null.
 */
package br.com.dormerix.zonaazul.activity.magazine

import android.content.Context
import api.MagazineApi
import br.com.dormerix.zonaazul.App
import br.com.jalravo.ssa.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The magazine screens' calls (MagazineApi on base_magazine_url), answered on the main thread. */
internal object MagazineRepository {
    fun api(context: Context): MagazineApi =
        (context.applicationContext as App).component.serviceBuilder(R.string.base_magazine_url, 60).create(MagazineApi::class.java)

    fun <T> Call<T>.onAnswer(done: (T?) -> Unit) = enqueue(object : Callback<T> {
        // A non-success status and a transport failure both reach done as null, so callers cannot
        // tell them apart.
        override fun onResponse(call: Call<T>, response: Response<T>) = done(if (response.isSuccessful) response.body() else null)
        override fun onFailure(call: Call<T>, t: Throwable) = done(null)
    })
}
