package policy

import br.com.dormerix.zonaazul.model.InsurerDashboard
import br.com.dormerix.zonaazul.model.InsurerPolicy
import br.com.dormerix.zonaazul.model.Vehicle

/** The insurer dashboard's state: the dashboard once loaded, and the vehicle last chosen for it. */
data class InsurerState(
    val dashboard: InsurerDashboard? = null,
    val lastVehicle: Vehicle? = null,
    /** True while a request of the dashboard runs (StartLoading / StopLoading). */
    val loading: Boolean = false,
) {
    /** The policy on file (the dashboard's). */
    val policy: InsurerPolicy? get() = dashboard?.policy

    /** True when the policy on file still waits for its document. */
    val showPolicyUpload: Boolean get() = dashboard?.showPolicyUpload == true
}
