package br.com.dormerix.zonaazul.model

/** An item of the user's history: what was paid (its type), how much and when. */
class History(
    var id: Long? = null,
    var type: String? = null,
    var amount: Float? = null,
    var description: String? = null,
    var date: Long? = null
) {
    enum class Type { TAXES, PARKING, TAG, INSURANCE }
}
