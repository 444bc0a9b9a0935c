package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class BookingCancelation(
    var title: String? = null,
    var subtitle: String? = null,
    var text: String? = null,
    var cancellationReasons: List<br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason>? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<BookingCancelation>()
    }
}
