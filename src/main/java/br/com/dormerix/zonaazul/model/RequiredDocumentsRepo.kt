/*
 * Maps a document type code to the list of photo instruction strings for that document. CNH and
 * CNH_OWNER share one list. All four PAYMENT_CARD codes map to paymentList, which is null.
 */
package br.com.dormerix.zonaazul.model

object RequiredDocumentsRepo {
    /**
     * These codes match the literals that ValidateDocumentConfirmationActivity compares. Every
     * payment code begins with PAYMENT_CARD, which that activity's prefix check depends on.
     */
    const val CRLV = "CRLV"
    const val CNH = "CNH"
    const val CNH_SELFIE = "CNH_SELFIE"
    const val CNH_OWNER = "CNH_OWNER"
    const val PAYMENT_CARD = "PAYMENT_CARD"
    const val PAYMENT_CARD_CARDHOLDER_NAME = "PAYMENT_CARD_CARDHOLDER_NAME"
    const val PAYMENT_CARD_FOUR_DIGITS = "PAYMENT_CARD_FOUR_DIGITS"
    const val PAYMENT_CARD_CARDHOLDER_NAME_FOUR_DIGITS = "PAYMENT_CARD_CARDHOLDER_NAME_FOUR_DIGITS"

    /**
     * Returns null for a null or unrecognized type, and therefore also for every payment code.
     */
    fun getList(type: String?) = when (type) {
        CRLV -> this.documentList
        CNH -> this.cnhList
        CNH_SELFIE -> this.cnhSelfieList
        CNH_OWNER -> this.cnhList
        PAYMENT_CARD -> this.paymentList
        PAYMENT_CARD_CARDHOLDER_NAME -> this.paymentList
        PAYMENT_CARD_FOUR_DIGITS -> this.paymentList
        PAYMENT_CARD_CARDHOLDER_NAME_FOUR_DIGITS -> this.paymentList
        else -> null
    }

    private val paymentList: List<String>? = null

    private val cnhList: List<String> = listOf(
        "Válido somente o documento original, não é aceita CNH digital",
        "Retire do plástico e abra ele",
        "Faça a foto em local bem iluminado e sobre um fundo neutro",
        "Confira se as informações estão legíveis"
    )

    private val cnhSelfieList: List<String> = listOf(
        "Não utilize óculos, chapéus ou outros acessórios",
        "Faça a foto em local bem iluminado e com fundo neutro",
        "Coloque o documento perto do seu rosto, como no exemplo acima"
    )

    private val documentList: List<String> = listOf(
        "Se for documento digital, garanta a legibilidade do QR Code",
        "Se for documento físico, retire do plástico e abra ele",
        "Faça a foto em local bem iluminado e sobre um fundo neutro",
        "Confira se as informações estão legíveis"
    )
}
