package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class BookingLocal(
    var sections: List<BookingSection>? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<BookingLocal>()
    }
}
