package br.com.dormerix.zonaazul.model.parking.access

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

/** A parking access statement: its lines (the accesses bought and used). */
class ParkingAccessStatement(
    var items: List<ParkingAccessStatementItem>? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ParkingAccessStatement::class.java)
    }
}
