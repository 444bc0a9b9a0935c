package br.com.dormerix.zonaazul.model

/** The recharge values offered for the toll tag (checkout/recharge-options). */
class RechargeOptions(
    var options: List<RechargeOption>? = null
)
