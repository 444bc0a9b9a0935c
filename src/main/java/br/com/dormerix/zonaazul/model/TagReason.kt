package br.com.dormerix.zonaazul.model

/**
 * A reason for replacing a toll tag, with the action the app takes when it is chosen.
 */
data class TagReason(
    val reason: String? = null,
    val action: String? = null
) {
    /** The reason as the order sends it. */
    val value: String?
        get() = reason
}
