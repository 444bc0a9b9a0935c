package br.com.dormerix.zonaazul.model

import br.com.dormerix.zonaazul.model.form.VehicleModelValue

class InsurerDashboard(
    val title: String? = null,
    val products: List<InsurerDashboardProduct>? = null,
    val vehicle: VehicleModelValue? = null
)
