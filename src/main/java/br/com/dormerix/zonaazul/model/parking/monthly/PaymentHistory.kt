package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class PaymentHistory(
    var title: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<PaymentHistory>()
    }
}
