package br.com.dormerix.zonaazul.model.parking.onstreet.automatic

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class ActivationAutoLanding(
    var title: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<ActivationAutoLanding>()
    }
}
