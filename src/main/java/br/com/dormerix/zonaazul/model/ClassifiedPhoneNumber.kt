package br.com.dormerix.zonaazul.model

/** A phone number split into country code (ddi, e.g. "+55"), area code (ddd) and number. */
data class ClassifiedPhoneNumber(
    val ddi: String = "",
    val ddd: String = "",
    val phone: String = ""
)
