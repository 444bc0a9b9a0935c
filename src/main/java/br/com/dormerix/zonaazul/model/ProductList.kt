package br.com.dormerix.zonaazul.model

/** The products on sale, with the screen's messages. */
data class ProductList(
    var products: List<Product>? = null,
    var message: String? = null,
    var warningMessage: String? = null,
    var bannerMessage: String? = null
)
