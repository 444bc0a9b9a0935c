package common

import android.content.DialogInterface
import br.com.dormerix.zonaazul.activity.RegisterVehicleActivity
import br.com.dormerix.zonaazul.model.VehicleType
import dialogs.ListPickerDialog

/**
 * The vehicle registration screen's type picker: the type picked is the vehicle's. As a dismiss
 * listener (the message that the types could not load) it leaves the screen, which cannot go on
 * without them.
 */
class SelectionListener(private val activity: RegisterVehicleActivity) :
    ListPickerDialog.ItemEventListener, DialogInterface.OnDismissListener {

    override fun onItemSelected(item: Any?, position: Int) {
        val type = item as? VehicleType ?: return
        activity.selectedType = type
        activity.binding.vehicleType = type
    }

    override fun onDismiss(dialog: DialogInterface?) {
        activity.finish()
    }
}
