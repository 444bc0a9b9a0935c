package br.com.dormerix.zonaazul.model

/** The invoice of a receipt: where its document is read. */
data class InvoiceInfo(
    var invoiceUrl: String? = null
)
