package br.com.dormerix.zonaazul.model.parking.access

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class ParkingAccessStatement(
    var items: List<ParkingAccessStatementItem>? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<ParkingAccessStatement>()
    }
}
