package screens

import activity.base.BaseActivity2
import br.com.dormerix.zonaazul.model.Vehicle

/** A screen that works on one of the user's vehicles: [vehicle] is the one it shows. */
abstract class BaseVehicleActivity : BaseActivity2() {

    @JvmField var vehicle: Vehicle? = null
}
