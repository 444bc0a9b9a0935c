package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class BillingDay(
    var day: Int? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<BillingDay>()
    }
}
