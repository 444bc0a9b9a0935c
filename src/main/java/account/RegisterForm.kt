package account

/**
 * The values typed into the sign-up and login forms, all kept as text (termsAccepted holds "true"
 * once the terms are accepted). unspecified is the login identifier, an email or a document.
 */
data class RegisterForm(
    val name: String = "",
    val email: String = "",
    val document: String = "",
    val phoneNumber: String = "",
    val birthdate: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val termsAccepted: String = "",
    val unspecified: String = "",
)
