package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason

/** What cancelling a booking means, and the reasons the user can give. */
data class BookingCancelation(
    var title: String? = null,
    var subtitle: String? = null,
    var text: String? = null,
    var cancellationReasons: List<CancellationReason>? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BookingCancelation::class.java)
    }
}
