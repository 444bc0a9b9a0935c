package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class BookingCancelation(
    var title: String? = null,
    var subtitle: String? = null,
    var text: String? = null,
    var cancellationReasons: List<br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason>? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BookingCancelation::class.java)
    }
}
