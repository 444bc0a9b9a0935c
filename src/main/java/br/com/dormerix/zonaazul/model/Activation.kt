package br.com.dormerix.zonaazul.model

import io.realm.RealmObject
import java.util.Date

/** The running parking activation of a vehicle, kept in the local store. */
open class Activation(
    var id: Long? = null,
    var status: String? = null,
    var startDate: Date? = null,
    var totalTime: Long = 0L,
    var pendingOrder: Order? = null
) : RealmObject() {
    /** The activation the server returned, as it is stored with the vehicle. */
    constructor(activation: CompleteActivation) : this(
        activation.id, activation.status, activation.startDate, activation.totalTime,
        activation.pendingOrder
    )
}
