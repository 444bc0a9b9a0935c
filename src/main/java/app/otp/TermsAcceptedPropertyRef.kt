package app.otp

import app.profile.UserProfile

object TermsAcceptedPropertyRef {
    /**
     * Unbound reference; get(profile) reads termsAccepted from any UserProfile.
     */
    val termsAcceptedRef = UserProfile::termsAccepted
}
