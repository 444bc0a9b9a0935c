package app.sheets

import app.core5.UserSession
import app.ui2.SearchListener
import app.ui2.VehicleEventListener
import br.com.dormerix.zonaazul.activity.debits.VehicleLicensingActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.typeform.FieldPropertyChoice
import rest.CallFuture
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Hands an answer on to [target], the way [kind] says. Kind 16 (the rest adapter of
 * app.core3.ActionHandler): a call's answer ends the CallFuture in [target] with the body of a
 * successful response, or else with the HTTP error or the failure.
 * Kind 0 (SearchAddressBottomSheet's search field): a submitted query ([showError]) lists the
 * choices whose label holds it; a cleared field lists them all again.
 * Kind 19 (VehicleLicensingActivity's vehicle sheet): the vehicle picked becomes the screen's
 * vehicle and its debits are fetched; "add vehicle" opens the plate sheet.
 */
class MultiHandler(@JvmField val target: Any?, @JvmField val kind: Int) : Callback<Any?>, SearchListener, VehicleEventListener {

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val future = target as CallFuture
        if (response.isSuccessful) {
            future.complete(response.body())
        } else {
            future.completeExceptionally(HttpException(response))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (target as CallFuture).completeExceptionally(t)
    }

    override fun showHint(message: String?) {}

    override fun onSearchCleared() = filterChoices(null)

    override fun showError(message: String?) = filterChoices(message)

    override fun onTagSelected(flow: String?) {}

    override fun clearResults() = filterChoices(null)

    private fun filterChoices(query: String?) {
        val sheet = target as SearchAddressBottomSheet
        val all = sheet.choices.orEmpty().filterIsInstance<FieldPropertyChoice>()
        sheet.searching = !query.isNullOrBlank()
        val shown = if (query.isNullOrBlank()) all else all.filter { it.label?.contains(query.trim(), ignoreCase = true) == true }
        sheet.hasResult = shown.isNotEmpty()
        sheet.adapter.setItems(ArrayList(shown))
    }

    override fun onVehicleSelected(vehicleId: Long?) {
        val activity = target as VehicleLicensingActivity
        UserSession.getVehicleById(vehicleId, "id")?.let { activity.vehicleState.value = it }
        activity.onVehicleSelected(vehicleId)
    }

    override fun onAddVehicle() {
        (target as VehicleLicensingActivity).registerVehicleNumberBottomSheet.reset()
    }

    override fun onVehicleChosen(vehicle: Vehicle?) {
        val activity = target as VehicleLicensingActivity
        activity.vehicleState.value = vehicle
        activity.onVehicleSelected(vehicle?.id)
    }
}
