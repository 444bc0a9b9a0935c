package br.com.dormerix.zonaazul.model

data class ProductType(
    var type: String? = null,
    var title: String? = null
)
