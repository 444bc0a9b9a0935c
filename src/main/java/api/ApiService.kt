package api

import br.com.dormerix.zonaazul.model.Alarm
import br.com.dormerix.zonaazul.model.Balance
import br.com.dormerix.zonaazul.model.Funds
import br.com.dormerix.zonaazul.model.VerifyOtp
import br.com.dormerix.zonaazul.model.CompleteActivation
import br.com.dormerix.zonaazul.model.GatewayInfo
import br.com.dormerix.zonaazul.model.LabelValue
import br.com.dormerix.zonaazul.model.OTPAuth
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.PaymentMethodStatus
import br.com.dormerix.zonaazul.model.PrepareLocation
import br.com.dormerix.zonaazul.model.ResendOtp
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehiclePlate
import br.com.dormerix.zonaazul.model.booking.BookingOrder
import app.events.FormData

import java.math.BigDecimal

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The main server's account, wallet, vehicle and on-street activation calls.
 */
interface ApiService {

    @PUT("user")
    fun updateUser(@Body body: User?): Call<User>

    @GET("user")
    fun getUserProfile(): Call<User>

    /** Deletes the signed-in user's account (the profile screen's slide to confirm; path chosen here). */
    @DELETE("user")
    fun deleteUser(): Call<Void>

    /**
     * Sign-up: the token is the one that the phone check (OTP) gave.
     */
    @POST("user")
    fun saveUser(@Header("X-OTP-Token") token: String?, @Body user: User?): Call<User>

    @GET("user/sync")
    fun syncUser(@Query("full") full: Boolean): Call<User>

    @GET("wallet")
    fun getWallet(): Call<Funds>

    @GET("wallet/refresh")
    fun getBalanceRefresh(): Call<Balance>

    /** Registers a vehicle (201 with the stored vehicle; 409 when its plate is already registered). */
    @POST("vehicle")
    fun getVehiclePlate(@Body vehicle: Vehicle?): Call<Vehicle>

    /** What the server knows of a registration plate. */
    @GET("vehicle/plate/{plate}")
    fun lookupVehiclePlate(@Path("plate") plate: String?): Call<VehiclePlate>

    @PATCH("vehicle/{id}")
    fun updateVehicleData(@Path("id") id: Long?, @Body fields: HashMap<String, Any>): Call<Vehicle>

    @GET("vehicle/{id}")
    fun getVehicle(@Path("id") id: Long?): Call<Vehicle>

    @GET("vehicle/search")
    fun searchVehicles(@Query("registrationPlate") plate: String?, @Query("state") state: String?): Call<List<Vehicle>>

    @GET("activation/dismissed")
    fun get(): Call<User>

    @FormUrlEncoded
    @POST("user/device")
    fun registerFirebaseToken(
        @Field("deviceId") deviceId: String?,
        @Field("platform") platform: String,
        @Field("token") token: String?
    ): Call<Void>

    @POST("user/ping")
    fun sendSilentRequest(@Query("value") value: String?): Call<Void>

    @GET("alerts")
    fun getAlerts(): Call<List<Alarm>>

    /** Saves the alert settings turned (key → on); answers the user's alarms. */
    @POST("alerts")
    fun getPlateAlerts(@Body settings: Map<String, Boolean>?): Call<List<Alarm>>

    @GET("labels/{label}")
    fun getLabel(@Path("label") label: String?): Call<LabelValue>

    @GET("address/zipcode/{zipCode}")
    fun lookupZipCode(@Path("zipCode") zipCode: String?): Call<UserAddress>

    @GET("user/address")
    fun getAddress(): Call<UserAddress>

    @PUT("user/address")
    fun getUserAddress(@Body address: UserAddress?): Call<UserAddress>

    /** Saves the billing address that the bank slip sheet was given (PUT user/address updates the user's). */
    @POST("user/address")
    fun getPendingRequest(@Body address: UserAddress?): Call<UserAddress>

    @FormUrlEncoded
    @POST("otp/phone")
    fun sendPhoneOtp(@Field("phoneNumber") phone: String?): Call<OTPAuth>

    @FormUrlEncoded
    @POST("otp/resend")
    fun resendOtp(@Field("phoneNumber") phone: String?): Call<ResendOtp>

    /** Checks the code typed for a phone (a path chosen here). */
    @POST("otp/validate")
    fun validateOtp(@Body verifyOtp: VerifyOtp?): Call<Void>

    @GET("otp/token/{token}")
    fun getTokenStatus(@Path("token") token: String?): Call<Void>

    @GET("messages/{value}")
    fun getStringValue(@Path("value") value: String?): Call<TrustedDeviceSheet>

    @DELETE("activation/{activationId}/payment-method/{id}")
    fun deletePaymentMethod(@Path("activationId") activationId: Long?, @Path("id") id: String?): Call<PaymentMethodStatus>

    /** The gateway that takes a new card, with its 3-D Secure fingerprint data when it asks for one. */
    @GET("payment/gateway")
    fun getGatewayInfo(): Call<GatewayInfo>

    /** Saves a card by the gateway's token (200 with the method; 409 when it is saved already). */
    @POST("user/payment-method")
    fun createPaymentMethod(@Body form: FormData?): Call<PaymentMethod>

    @DELETE("user/payment-method/{id}")
    fun deleteSavedPaymentMethod(@Path("id") id: Long?): Call<PaymentMethod>

    @FormUrlEncoded
    @POST("activation/extend")
    fun extendActivationRequest(
        @Field("userId") userId: Long?,
        @Field("addressPlateId") addressPlateId: Long?,
        @Field("zoneRegion") zoneRegion: String?,
        @Field("addressName") addressName: String?,
        @Field("addressNumber") addressNumber: String?,
        @Field("vehicleId") vehicleId: Long?,
        @Field("registrationPlate") clientPlate: String?,
        @Field("token") token: String?
    ): Call<CompleteActivation>

    @FormUrlEncoded
    @POST("activation/prepare")
    fun prepareActivationRequest(
        @Field("latitude") latitude: Double?,
        @Field("duration") duration: Int?,
        @Field("serviceId") serviceId: Long?,
        @Field("orderCode") orderCode: String?,
        @Field("maxHours") maxHours: Int?,
        @Field("amount") amount: BigDecimal?,
        @Field("productId") productId: Long?
    ): Call<PrepareLocation>

    @GET("booking/{id}")
    fun getBookingDetail(@Path("id") bookingId: Long?): Call<BookingOrder>
}
