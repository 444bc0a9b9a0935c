package br.com.dormerix.zonaazul.model

/** Request body: the one-time code typed for a phone number. */
class VerifyOtp {
    var phoneNumber: String? = null
    var otp: String? = null
}
