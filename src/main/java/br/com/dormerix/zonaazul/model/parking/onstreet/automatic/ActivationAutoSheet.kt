package br.com.dormerix.zonaazul.model.parking.onstreet.automatic

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class ActivationAutoSheet(
    var title: String? = null,
    var description: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<ActivationAutoSheet>()
    }
}
