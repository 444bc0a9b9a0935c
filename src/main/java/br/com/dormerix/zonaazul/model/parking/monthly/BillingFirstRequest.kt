package br.com.dormerix.zonaazul.model.parking.monthly

data class BillingFirstRequest(
    var garageId: Long? = null,
    var planId: Long? = null,
    var billingDay: Int? = null
)
