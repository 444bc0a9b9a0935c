package app.otp

import app.profile.UserProfile

// Property reference objects for class members
object NamePropertyRef {
    /**
     * Unbound reference; get(profile) reads name from any UserProfile.
     */
    val nameRef = UserProfile::name
}
