package app.otp

import account.RegisterForm

// Property reference objects for class members
object NamePropertyRef {
    /**
     * Unbound reference; get(profile) reads name from any RegisterForm.
     */
    val nameRef = RegisterForm::name
}
