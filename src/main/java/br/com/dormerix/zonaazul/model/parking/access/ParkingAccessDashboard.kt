package br.com.dormerix.zonaazul.model.parking.access

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

class ParkingAccessDashboard : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ParkingAccessDashboard::class.java)
    }
}
