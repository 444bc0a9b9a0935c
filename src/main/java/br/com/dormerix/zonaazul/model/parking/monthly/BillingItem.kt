package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

/** One row of a billing summary. */
data class BillingItem(
    var type: String? = null,
    var title: String? = null,
    var formattedValue: String? = null,
    var valueStyle: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<BillingItem>()
    }
}
