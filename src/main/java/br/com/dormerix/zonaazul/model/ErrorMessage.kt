package br.com.dormerix.zonaazul.model

/** A title and message of an error shown to the user. */
class ErrorMessage {
    var title: String? = null
    var message: String? = null
}
