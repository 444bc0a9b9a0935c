package account

/** The steps of the sign-up flow and the login form, each with its navigation route and button label. */
enum class AccountStep(val route: String, val buttonLabel: String) {
    PersonalInfo("personal_info", "Continuar"),
    Password("password", "Continuar"),
    Summary("summary", "Criar conta"),
    Login("login", "Entrar"),
}
