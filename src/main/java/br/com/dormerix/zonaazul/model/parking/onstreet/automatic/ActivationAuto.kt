package br.com.dormerix.zonaazul.model.parking.onstreet.automatic

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class ActivationAuto(
    var title: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ActivationAuto::class.java)
    }
}
