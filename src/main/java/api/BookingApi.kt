/*
 * Describes the booking service as Retrofit calls: finding and creating locals, checking
 * availability and discounts, pre-checkout and orders, and reading, changing and cancelling
 * bookings. Every method takes a non-null Int partner id sent as the X-PARTNER-ID header, so no
 * request here goes out without it. Each method returns a Call, which does nothing until executed
 * or enqueued.
 */
package api

import br.com.dormerix.zonaazul.model.booking.Booked
import br.com.dormerix.zonaazul.model.booking.BookedTicket
import br.com.dormerix.zonaazul.model.booking.BookingAvailability
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityBody
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingCheckout
import br.com.dormerix.zonaazul.model.booking.BookingLocal
import br.com.dormerix.zonaazul.model.booking.BookingLocalBody
import br.com.dormerix.zonaazul.model.booking.BookingOrder
import br.com.dormerix.zonaazul.model.booking.BookingOrderBody
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface BookingApi {

    /**
     * The type becomes a path segment, so a null type makes Retrofit throw when the request is
     * built.
     */
    @GET("local/summary/{type}")
    fun getLocalSummary(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Path("type") type: String?
    ): Call<List<BookingAvailabilityItem>>

    /**
     * Search and create share BookingLocalBody. Although the parameter is nullable, a null body
     * makes Retrofit throw IllegalArgumentException rather than send an empty request.
     */
    @POST("local/search")
    fun searchLocals(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Body body: BookingLocalBody?
    ): Call<List<BookingAvailabilityItem>>

    @POST("local")
    fun createLocal(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Body body: BookingLocalBody?
    ): Call<BookingLocal>

    /**
     * Takes only the partner header and returns the same item type as the summary and search
     * calls.
     */
    @GET("local/types")
    fun getLocalTypes(@Header("X-PARTNER-ID") partnerId: Int): Call<List<BookingAvailabilityItem>>

    /**
     * Availability, discount verification and pre-checkout all post one BookingAvailabilityBody.
     * The first two answer with BookingAvailability, the third with BookingCheckout.
     */
    @POST("booking/availability")
    fun checkAvailability(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Body body: BookingAvailabilityBody?
    ): Call<BookingAvailability>

    @POST("booking/verify-discount")
    fun verifyDiscount(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Body body: BookingAvailabilityBody?
    ): Call<BookingAvailability>

    @POST("order/pre-checkout")
    fun createPreCheckout(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Body body: BookingAvailabilityBody?
    ): Call<BookingCheckout>

    @POST("order")
    fun createOrder(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Body body: BookingOrderBody?
    ): Call<BookingOrder>

    @GET("order/{orderId}")
    fun getOrder(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Path("orderId") orderId: Long?
    ): Call<BookingOrder>

    /**
     * Call<Void> discards any response body, so success can be read only from the status.
     */
    @DELETE("order/{orderId}")
    fun deleteOrder(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Path("orderId") orderId: Long?
    ): Call<Void>

    @GET("booking/next-bookings")
    fun getNextBookings(@Header("X-PARTNER-ID") partnerId: Int): Call<List<Booked>>

    @GET("booking/{bookingId}")
    fun getBooking(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Path("bookingId") bookingId: Long?
    ): Call<BookedTicket>

    /**
     * A partial update with a loose string map: only the keys placed in the map are sent.
     */
    @PATCH("booking/{bookingId}")
    fun updateBooking(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Path("bookingId") bookingId: Long?,
        @Body body: Map<String?, String?>?
    ): Call<BookedTicket>

    // DELETE with a request body carrying the cancellation reason
    @HTTP(method = "DELETE", path = "booking/{bookingId}", hasBody = true)
    fun cancelBooking(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Path("bookingId") bookingId: Long?,
        @Body body: CancellationReason?
    ): Call<BookedTicket>

    /**
     * Returns the raw ResponseBody with no conversion. The caller must close it after reading, or
     * the connection stays held.
     */
    @GET("booking/{bookingId}/google-signed-pass")
    fun getGoogleSignedPass(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Path("bookingId") bookingId: Long?
    ): Call<ResponseBody>

}
