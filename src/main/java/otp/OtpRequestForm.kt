package otp

/** What the phone-code request screen holds: the number typed, its country code and the terms check. */
data class OtpRequestForm(
    val phoneNumber: String = "",
    val countryCode: String = "+55",
    val acceptedTerms: Boolean = false,
)

/** The form's check: the number must be a valid phone and the terms accepted before a code is asked. */
data class OtpFormValidation(
    val phoneValid: Boolean = false,
    val termsAccepted: Boolean = false,
) {
    val isValid: Boolean get() = phoneValid && termsAccepted
}
