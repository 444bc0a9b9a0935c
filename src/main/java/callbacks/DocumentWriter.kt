package callbacks

import android.content.Intent
import api.ApiResult
import api.TollTagApi
import api.toResult
import app.insurance.ui.BaseFormActivity
import app.sheets.UploadGalleryListener
import app.ui2.StringValidator
import app.ui2.VehicleEventListener
import br.com.dormerix.zonaazul.activity.RegisterVehicleActivity
import br.com.dormerix.zonaazul.model.Recharge
import br.com.dormerix.zonaazul.model.RechargeOptions
import br.com.dormerix.zonaazul.model.TagCheckoutBody
import br.com.dormerix.zonaazul.model.TagDisputeUploadUrl
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.TagOrderFinish
import br.com.dormerix.zonaazul.model.TagPortabilityBody
import br.com.dormerix.zonaazul.model.TagReason
import br.com.dormerix.zonaazul.model.TaxCheckout
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.model.Vehicle
import common.ErrorEvent
import io.realm.Realm
import java.util.Calendar
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException
import retrofit2.Response

/**
 * One class for several small jobs, picked by [kind]; [target] is what the job works on.
 * Kind 2: the toll tag order repository over [TollTagApi] (target), for TagOrderViewModel and its
 * checkout flows. Kind 12: the vehicle sheet's listener of a BaseFormActivity (target). Kind 13: the
 * card form's expiry check (MMYY: a month from 01 to 12, not before the current month).
 */
class DocumentWriter(@JvmField val target: Any?, @JvmField val kind: Int) : VehicleEventListener, StringValidator,
    UploadGalleryListener {

    private val api: TollTagApi
        get() = target as TollTagApi

    /** The order's checkout status again; a null order asks with an empty category and no id. */
    suspend fun getOrderStatus(orderFinish: TagOrderFinish?): Result<TagOrderFinish> =
        call { api.getCheckoutStatus(orderFinish?.category.orEmpty(), orderFinish?.id) }

    /** The address of a zip code, for the form's address fields. */
    suspend fun getFieldsInfo(zipCode: String): Result<UserAddress> = call { api.getAddress(zipCode) }

    /** The id of the billing configuration that pays a recharge of [amount]. */
    suspend fun icon(amount: Float): Result<Long> =
        call { api.createRechargeBilling(Recharge(amount)) }.map { it.id ?: 0L }

    /** The checkout page's recharge options again, after the vehicle changed. */
    suspend fun updatePageData(): Result<RechargeOptions> = call { api.getRechargeOptions() }

    /** The reasons a tag can be replaced for. */
    suspend fun getReplaceReasons(): Result<List<TagReason>> = call { api.getReplaceReasons() }

    /** Finishes the checkout with [body]. */
    suspend fun invokeAsyncBody(body: TagCheckoutBody): ApiResult<TagOrderFinish?> =
        apiCall(body) { api.finishCheckout(body) }

    /** The pre-checkout of [body]: totals and whether a payment is needed. */
    suspend fun invokeWithCheckout(body: TagCheckoutBody): ApiResult<TaxCheckout?> =
        apiCall(body) { api.preCheckout(body) }

    /** The checkout status of order [orderId] in [category] (OrderFinishFlow 0). */
    suspend fun invokeWithRequest(orderId: Long?, category: String?): ApiResult<TagOrderFinish?> =
        apiCall(orderId) { api.getCheckoutStatus(category.orEmpty(), orderId) }

    /** Where to upload the portability document of [registrationPlate] in order [orderId]. */
    suspend fun invokeAsync(orderId: Long?, registrationPlate: String?): ApiResult<TagDisputeUploadUrl?> =
        apiCall(orderId) { api.createPortabilityUploadUrl(orderId, registrationPlate.orEmpty()) }

    /** Sends the portability [body] (plates and e-mail) of tag order [orderId]. */
    suspend fun submitPortability(orderId: Long?, body: TagPortabilityBody?): ApiResult<Void?> =
        apiCall(orderId) { api.submitPortability(orderId, body ?: TagPortabilityBody()) }

    /** Tag order [id] with its tracking status and vehicles. */
    suspend fun getTagOrder(id: Long?): ApiResult<TagOrder?> = apiCall(id) { api.getTagOrder(id) }

    private suspend fun <T> call(request: suspend () -> Response<T>): Result<T> = runCatching {
        val response = request()
        response.body().takeIf { response.isSuccessful } ?: throw HttpException(response)
    }.onFailure { if (it is CancellationException) throw it }

    private suspend fun <T> apiCall(key: Any?, request: suspend () -> Response<T>): ApiResult<T?> = try {
        request().toResult(key)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        ApiResult.Failure(ErrorEvent(key, null, e))
    }

    override fun onVehicleSelected(vehicleId: Long?) {
        val realm = Realm.getDefaultInstance()
        val vehicle = realm.where(Vehicle::class.java).equalTo("id", vehicleId).findFirst()
            ?.let { realm.copyFromRealm(it) }
        realm.close()
        if (vehicle != null) onVehicleChosen(vehicle)
    }

    override fun onAddVehicle() {
        val activity = target as BaseFormActivity
        activity.startActivityForResult(Intent(activity, RegisterVehicleActivity::class.java), 205)
    }

    override fun onVehicleChosen(vehicle: Vehicle) {
        val activity = target as BaseFormActivity
        activity.vehicle = vehicle
        activity.getBinding().setVehicle(vehicle)
    }

    override fun validate(inputString: String?, optionalString: String?): Boolean {
        val digits = inputString?.filter { it.isDigit() } ?: return false
        if (digits.length != 4) return false
        val month = digits.substring(0, 2).toInt()
        val year = 2000 + digits.substring(2).toInt()
        if (month !in 1..12) return false
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR)
        return year > currentYear || (year == currentYear && month >= now.get(Calendar.MONTH) + 1)
    }
}
