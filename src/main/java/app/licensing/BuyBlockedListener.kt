package app.licensing

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui.VehicleStateHolder
import app.ui2.ItemSelectedListener
import br.com.dormerix.zonaazul.activity.debits.VehicleLicensingActivity
import br.com.dormerix.zonaazul.model.Comparable
import br.com.dormerix.zonaazul.model.Vehicle
import debits.CheckoutStep

/**
 * The licensing screen's answers: the vehicle editor's result (an edited vehicle comes back as
 * VEHICLE_EXTRA and its debits are fetched again) and the installment picked in the installment
 * sheet (the payment options open).
 */
class BuyBlockedListener(private val activity: VehicleLicensingActivity) :
    ActivityResultCallback<ActivityResult>, ItemSelectedListener {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        @Suppress("DEPRECATION")
        val edited = result.data?.getParcelableExtra<Vehicle>("VEHICLE_EXTRA") ?: return
        activity.vehicleState.value = edited
        VehicleStateHolder.selectedVehicle.value = edited
        activity.fetchDebits(true)
    }

    override fun onItemSelected(view: View, comparable: Comparable<*>) {
        activity.navController.navigate(CheckoutStep.PaymentOption.route)
    }
}
