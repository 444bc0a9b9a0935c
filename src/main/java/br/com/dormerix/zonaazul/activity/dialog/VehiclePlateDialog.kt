package br.com.dormerix.zonaazul.activity.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import activity.base.BaseActivity4
import app.dialog.listeners.VehicleConfirmClickListener
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.model.VehicleType
import br.com.jalravo.ssa.R

/**
 * Asks to confirm the plate before a vehicle is registered: the "VEHICLE_PLATE_EXTRA" plate with
 * the brand and model ("VEHICLE_BRAND_EXTRA") and year ("VEHICLE_YEAR_EXTRA"). Confirming returns
 * RESULT_OK with the opening intent (plate, brand, the type's name and year go back to the register screen);
 * cancel returns RESULT_CANCELED.
 */
class VehiclePlateDialog : BaseActivity4() {

    /** Opened from the add-vehicle flow ("ADD_VEHICLE_EXTRA"): the confirm and cancel are tracked. */
    @JvmField
    var analyticsEnabled = false

    /** The screen name the clicks are tracked under. */
    @JvmField
    var screen: String? = null

    /** The vehicle handed back with the plate ("VEHICLE_EXTRA"), when the caller sent one. */
    @JvmField
    var vehicle: Vehicle? = null

    /** Cleared by the first confirm, so a repeated tap sends no second result. */
    @JvmField
    var pendingConfirm = true

    val fromAddVehicle: Boolean get() = analyticsEnabled

    val analyticsOrigin: String? get() = screen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_vehicle_plate)
        analyticsEnabled = intent.getBooleanExtra("ADD_VEHICLE_EXTRA", false)
        screen = screenName
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        val plate = intent.getStringExtra("VEHICLE_PLATE_EXTRA")
        requireViewById<TextView>(R.id.vehicle_plate_dialog_plate).text = plate.orEmpty()
        val brand = intent.getParcelableExtra<VehicleBrand>("VEHICLE_BRAND_EXTRA")
        val year = intent.getIntExtra("VEHICLE_YEAR_EXTRA", -1)
        requireViewById<TextView>(R.id.vehicle_plate_dialog_vehicle).text =
            listOfNotNull(brand?.brand, brand?.model, if (year > 0) year.toString() else null).joinToString(" ")
        // The type goes back as its name ("CAR"), as the confirm listener hands it on.
        val type = intent.getParcelableExtra<VehicleType>("VEHICLE_TYPE_EXTRA")?.vehicleType
        requireViewById<Button>(R.id.vehicle_plate_dialog_confirm).setOnClickListener(VehicleConfirmClickListener(this, plate, brand, type))
        requireViewById<Button>(R.id.vehicle_plate_dialog_cancel).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}
