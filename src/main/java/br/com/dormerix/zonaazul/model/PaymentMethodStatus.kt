package br.com.dormerix.zonaazul.model

data class PaymentMethodStatus(
    var status: String? = null
)
