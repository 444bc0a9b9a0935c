/*
 * Groups a product, its payment type and a product list, all nullable.
 */
package br.com.dormerix.zonaazul.model

data class ProductAndPaymentTypeResult(
    var product: Product? = null,
    var paymentType: PaymentTypeItem? = null,
    var products: List<Product>? = null
)
