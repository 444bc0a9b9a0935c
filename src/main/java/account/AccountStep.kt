package account

/**
 * The steps of the sign-up flow and the login form, each with its navigation route, button label
 * and the title shown above the step's progress.
 */
enum class AccountStep(val route: String, val buttonLabel: String, val title: String) {
    PersonalInfo("personal_info", "Continuar", "Dados pessoais"),
    Password("password", "Continuar", "Senha"),
    Summary("summary", "Criar conta", "Confirmação"),
    Login("login", "Entrar", "Entrar"),
}
