package br.com.dormerix.zonaazul.model

import io.realm.RealmObject

/** A saved payment method of the user (card, wallet), kept in the local store. */
open class PaymentMethod(
    var id: Long? = null,
    var type: String? = null,
    var wallet: String? = null,
    var name: String? = null,
    var message: String? = null
) : RealmObject(), SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<PaymentMethod>()
    }
}
