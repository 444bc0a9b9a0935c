package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

class CancellationReason : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(CancellationReason::class.java)
    }
}
