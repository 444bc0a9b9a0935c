package br.com.dormerix.zonaazul.model

/** One question of a FAQ screen with its answer. */
data class Faq(
    val question: String? = null,
    val answer: String? = null
)
