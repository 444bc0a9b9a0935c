package br.com.dormerix.zonaazul.model

import java.util.Date

/** A parking activation as the server returns it after creating, extending or stopping it. */
data class CompleteActivation(
    var id: Long? = null,
    var status: String? = null,
    var startDate: Date? = null,
    var totalTime: Long = 0L,
    var pendingOrder: Order? = null,
    var userFunds: Funds? = null,
    var coupons: List<Coupon>? = null,
    var extend: ActivationExtend? = null,
    var stopMessage: String? = null,
    var showBrandAmbassador: Boolean? = null,
    var npsReview: Boolean? = null,
    var microInsurance: MicroInsurance? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(CompleteActivation::class.java)
    }
}
