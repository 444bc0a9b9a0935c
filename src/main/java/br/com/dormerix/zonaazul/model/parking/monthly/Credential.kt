package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class Credential(
    var id: Long? = null,
    var order: MonthlyParkingOrder? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<Credential>()
    }
}
