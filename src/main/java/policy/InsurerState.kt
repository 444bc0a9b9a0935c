package policy

import br.com.dormerix.zonaazul.model.InsurerDashboard
import br.com.dormerix.zonaazul.model.Vehicle

/** The insurer dashboard's state: the dashboard once loaded, and the vehicle last chosen for it. */
data class InsurerState(
    val dashboard: InsurerDashboard? = null,
    val lastVehicle: Vehicle? = null,
)
