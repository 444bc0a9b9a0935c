package account

/** What the account screen shows: the sign-up form and whether its button may be pressed. */
data class AccountUserViewState(
    val form: RegisterForm = RegisterForm(),
    val isFormValid: Boolean = false,
    val isLoading: Boolean = false,
)
