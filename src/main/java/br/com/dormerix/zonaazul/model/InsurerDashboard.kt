package br.com.dormerix.zonaazul.model

import br.com.dormerix.zonaazul.model.form.VehicleModelValue

class InsurerDashboard(
    val title: String? = null,
    val products: List<InsurerDashboardProduct>? = null,
    val vehicle: VehicleModelValue? = null,
    /** The policy on file, when the user has one. */
    val policy: InsurerPolicy? = null,
    /** True while the policy on file still waits for its document. */
    val showPolicyUpload: Boolean = false,
)

/** A policy of the user's insurance ([id] names it to the upload screen). */
class InsurerPolicy(val id: Long? = null)
