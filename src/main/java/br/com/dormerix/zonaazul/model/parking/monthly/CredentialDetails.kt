/*
 * A bottom card and a list of PaymentInvoice items, Parcelable through JsonParcelable with a
 * jsonCreator CREATOR.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class CredentialDetails(
    var bottomCard: BottomCard? = null,
    var items: List<PaymentInvoice>? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(CredentialDetails::class.java)
    }
}
