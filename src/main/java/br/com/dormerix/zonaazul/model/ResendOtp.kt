package br.com.dormerix.zonaazul.model

/** Request body: send the one-time code again to a phone number. */
class ResendOtp {
    var phoneNumber: String? = null
}
