package br.com.dormerix.zonaazul.model

/** A payment error body that carries the order it refers to. */
data class PaymentMethodWithData(
    var data: PaymentMethodWithData.Data? = null
) {
    data class Data(var order: Order? = null)
}
