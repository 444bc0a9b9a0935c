package br.com.dormerix.zonaazul.model

data class PaymentToast(
    var message: String? = null
)
