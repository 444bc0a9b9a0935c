package otp

import br.com.dormerix.zonaazul.utils.isValidPhone

/** Checks the code-request form (OtpRequestForm) the way the request screen enables its button. */
object OtpFormValidator {
    @JvmStatic
    fun validate(form: OtpRequestForm): OtpFormValidation =
        OtpFormValidation(phoneValid = form.phoneNumber.isValidPhone(), termsAccepted = form.acceptedTerms)
}
