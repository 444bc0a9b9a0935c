package br.com.dormerix.zonaazul.model

/** The receipt of a history item: what was paid, when, its code, its invoice and its insurance. */
data class HistoryReceipt(
    var microInsurance: MicroInsurance? = null,
    var description: String? = null,
    var amount: Float? = null,
    var date: Long? = null,
    var receiptCode: String? = null,
    var invoiceInfo: InvoiceInfo? = null
)
