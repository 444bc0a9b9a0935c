package api

import br.com.dormerix.zonaazul.model.Message
import br.com.dormerix.zonaazul.model.PublicParkingLogin
import br.com.dormerix.zonaazul.model.User
import retrofit2.Call
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The account calls of ParkingEventHandler (base_url). Only the password reset's path is named in
 * the code (ForgotPasswordActivity reports it as "/auth/password/reset"); the others are written in
 * its form.
 */
interface ParkingServiceApi {

    /** The user these values identify; 411 for a refused user, 426 for an app too old. */
    @POST("auth/user")
    @FormUrlEncoded
    fun searchServices(
        @Field("id") id: String?,
        @Field("code") code: String?,
        @Field("name") name: String?,
        @Field("type") type: String?,
        @Field("status") status: String?,
        @Field("date") date: String?,
        @Field("value") value: String?,
        @Field("extra") extra: String?
    ): Call<User>

    /** Whether a new account may take document and email: 200, 409 (document) or 412 (e-mail) taken, 400 when one is missing or invalid. */
    @POST("auth/validate")
    @FormUrlEncoded
    fun validateUser(@Field("document") document: String?, @Field("email") email: String?): Call<Void>

    /** Creates the account of user: 201 with the signed-in user, 202 with the sheet of the phone to verify. */
    @POST("auth/signup")
    fun registerUser(@Header("X-Social-Provider") socialProvider: String?, @Body user: User?): Call<JsonObject>

    @POST("auth/logout")
    fun cancelService(): Call<Void>

    /**
     * Looks up the account of the document or e-mail whose password is to be reset: 202, 206 or
     * 207 with the message to confirm, 203 when it can't be reset, 204 when there is no account.
     */
    @POST("auth/password/reset")
    @FormUrlEncoded
    fun getComplements(
        @Field("document") document: String?,
        @Field("email") email: String?
    ): Call<Message>

    /** Sends the password recovery e-mail of the account of document or email. */
    @POST("auth/password/recovery")
    @FormUrlEncoded
    fun submitComplement(
        @Field("document") document: String?,
        @Field("email") email: String?
    ): Call<Message>

    @GET("auth/public-parking/{id}")
    fun getUserTags(@Path("id") id: Long?): Call<PublicParkingLogin>
}
