package br.com.dormerix.zonaazul.model

/** A kind of product offered when a purchase is refused for its type; [value] is the type the products are asked for. */
class ProductType(
    var value: String? = null
)
