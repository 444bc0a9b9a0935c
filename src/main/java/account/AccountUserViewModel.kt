package account

import androidx.lifecycle.ViewModel
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.DialogHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the sign-up form of AccountUserActivity. A field is named by its getter (a property
 * reference such as RegisterForm::email, or one of the getter objects of app.ui.wrappers).
 */
class AccountUserViewModel : ViewModel() {

    private val mutableState = MutableStateFlow(AccountUserViewState())
    val state: StateFlow<AccountUserViewState> = mutableState.asStateFlow()

    /** Whether the log-in form is shown: it checks only its identifier and password. */
    private var loginForm = false

    /** Stores value in the register field that field reads. */
    fun updateRegisterValue(value: String, field: (RegisterForm) -> String) {
        mutableState.update { current ->
            val form = withValue(current.form, fieldName(field), value)
            current.copy(form = form, isFormValid = isValid(form), isLoading = false)
        }
    }

    fun getRegisterValues(): Map<String, String?> = valuesOf(state.value.form)

    /** The login form shares the fields of the sign-up form (unspecified is its identifier). */
    fun getLoginValues(): Map<String, String?> = valuesOf(state.value.form)

    /** Fills the sign-up form from a user handed to the screen. */
    fun loadUser(user: User) {
        val form = state.value.form.copy(
            name = user.name ?: "",
            email = user.email ?: "",
            document = user.document ?: "",
            phoneNumber = user.phoneNumber ?: "",
            password = user.password ?: "",
        )
        mutableState.update { it.copy(form = form, isFormValid = isValid(form)) }
    }

    /**
     * The log-in form is [shown] or left. Shown, its identifier starts as the e-mail or document of
     * the user handed to the screen, unless one is typed already.
     */
    fun showLoginForm(shown: Boolean) {
        loginForm = shown
        mutableState.update { current ->
            val form = if (shown && current.form.unspecified.isEmpty()) {
                current.form.copy(unspecified = current.form.email.ifEmpty { current.form.document })
            } else {
                current.form
            }
            current.copy(form = form, isFormValid = isValid(form))
        }
    }

    /** A request ended with an error: the form may be sent again. */
    fun onRequestFailed() {
        mutableState.update { it.copy(isLoading = false) }
    }

    /**
     * The log-in form wants an identifier that is an e-mail or a CPF/CNPJ, and a password; the
     * sign-up steps check every field typed so far.
     */
    private fun isValid(form: RegisterForm): Boolean = if (loginForm) {
        (DialogHelper.isValidEmail(form.unspecified) || DialogHelper.isValidDocument(form.unspecified)) && form.password.isNotEmpty()
    } else {
        isRegisterValid(form)
    }

    private companion object {
        /** A form whose every field holds its own name, so a getter tells which field it reads. */
        val NAMES = RegisterForm(
            "name", "email", "document", "phoneNumber", "birthdate", "password",
            "confirmPassword", "termsAccepted", "unspecified",
        )

        fun fieldName(field: (RegisterForm) -> String): String = field(NAMES)

        fun withValue(form: RegisterForm, name: String, value: String): RegisterForm = when (name) {
            "name" -> form.copy(name = value)
            "email" -> form.copy(email = value)
            "document" -> form.copy(document = value)
            "phoneNumber" -> form.copy(phoneNumber = value)
            "birthdate" -> form.copy(birthdate = value)
            "password" -> form.copy(password = value)
            "confirmPassword" -> form.copy(confirmPassword = value)
            "termsAccepted" -> form.copy(termsAccepted = value)
            else -> form.copy(unspecified = value)
        }

        /** Blank values read as null, as a field never typed into. */
        fun valuesOf(form: RegisterForm): Map<String, String?> = mapOf(
            "name" to form.name, "email" to form.email, "document" to form.document,
            "phoneNumber" to form.phoneNumber, "birthdate" to form.birthdate,
            "password" to form.password, "confirmPassword" to form.confirmPassword,
            "termsAccepted" to form.termsAccepted, "unspecified" to form.unspecified,
        ).mapValues { it.value.ifBlank { null } }

        /**
         * Every field typed so far must hold a valid value: an email, a CPF or CNPJ, a password of six
         * or more characters with a letter and a digit, and (once a password is typed) a confirmation
         * equal to it.
         */
        fun isRegisterValid(form: RegisterForm): Boolean {
            val checks = listOf(
                form.name to form.name.isNotBlank(),
                form.email to DialogHelper.isValidEmail(form.email),
                form.document to DialogHelper.isValidDocument(form.document),
                form.password to (form.password.length >= 6 && form.password.any { it.isLetter() } && form.password.any { it.isDigit() }),
                (form.password + form.confirmPassword) to (form.confirmPassword == form.password),
            )
            return checks.any { it.first.isNotEmpty() } && checks.all { it.first.isEmpty() || it.second }
        }
    }
}
