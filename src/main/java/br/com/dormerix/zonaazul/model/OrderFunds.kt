package br.com.dormerix.zonaazul.model

data class OrderFunds(
    var title: String? = null,
    var value: Float? = null
)
