package api

import br.com.dormerix.zonaazul.model.OTPAuth
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The one-time-code calls (base_url) of the new code-request screen (OtpRequestCodeViewModel). */
interface OtpApi {

    /** Sends the validation code by SMS to [phone]; the answer tells when it expires and can be sent again. */
    @FormUrlEncoded
    @POST("otp/phone")
    suspend fun requestCode(@Field("phoneNumber") phone: String?): Response<OTPAuth>
}
