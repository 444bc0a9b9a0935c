package br.com.dormerix.zonaazul.model.parking.onstreet.automatic

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

class ActivationAutoDashboard : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ActivationAutoDashboard::class.java)
    }
}
