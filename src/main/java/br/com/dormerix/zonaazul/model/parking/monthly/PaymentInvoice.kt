package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class PaymentInvoice(
    var id: Long? = null,
    var order: br.com.dormerix.zonaazul.model.Order? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<PaymentInvoice>()
    }
}
