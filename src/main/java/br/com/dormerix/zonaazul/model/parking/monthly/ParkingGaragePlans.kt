package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class ParkingGaragePlans(
    var planId: Long? = null,
    var value: Float? = null,
    var originalFormattedValue: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<ParkingGaragePlans>()
    }
}
