package app.otp

import account.RegisterForm

object TermsAcceptedPropertyRef {
    /**
     * Unbound reference; get(profile) reads termsAccepted from any RegisterForm.
     */
    val termsAcceptedRef = RegisterForm::termsAccepted
}
