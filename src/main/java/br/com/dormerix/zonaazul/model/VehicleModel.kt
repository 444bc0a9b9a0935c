package br.com.dormerix.zonaazul.model

/**
 * Model suggestions offered on the insurance dashboard.
 */
data class VehicleModel(
    val models: List<Model?>? = null
) {
    data class Model(
        val name: String? = null
    )
}
