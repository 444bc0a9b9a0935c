package viewmodel

import androidx.lifecycle.ViewModel
import app.events.DeleteAccountRequestEvent
import app.events.EmailRecoveryEvent
import app.events.UserUpdateEvent
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.DialogHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.greenrobot.eventbus.EventBus

/** What the profile screen edits: the account's data, or nothing yet. */
enum class UserEditMode { None, EditInfo }

/** The profile form: its values by field ("name", "email", "birthdate", "phoneNumber") and whether they can be saved. */
data class UserEditViewState(
    val mode: UserEditMode = UserEditMode.None,
    val values: Map<String, String?> = emptyMap(),
    val errors: Set<String> = emptySet(),
) {
    val isFormValid: Boolean get() = mode == UserEditMode.EditInfo && errors.isEmpty()
}

/**
 * The profile edit: the signed-in user's data in a form, checked field by field. Saving, the
 * password reset and the account's deletion go to the backend through the event bus
 * (UserUpdateEvent, EmailRecoveryEvent, DeleteAccountRequestEvent); the screen handles the answers.
 */
class UserEditViewModel : ViewModel() {

    private val state = MutableStateFlow(UserEditViewState())
    val viewState: StateFlow<UserEditViewState> = state.asStateFlow()
    private var user: User? = null

    fun setUser(user: User) {
        this.user = user
        val values = mapOf(
            "name" to user.name,
            "email" to user.email,
            "birthdate" to user.birthdate,
            "phoneNumber" to user.phoneNumber,
        )
        state.update { it.copy(values = values, errors = check(values)) }
    }

    /** Repeated calls with the same mode change nothing (the screen sets it on every composition). */
    fun setMode(mode: UserEditMode) {
        if (state.value.mode != mode) state.update { it.copy(mode = mode) }
    }

    fun updateValue(field: String, value: String?) {
        state.update {
            val values = it.values + (field to value)
            it.copy(values = values, errors = check(values))
        }
    }

    fun formValues(): Map<String, Any?> = state.value.values

    /** The fields that keep the form from being saved. */
    private fun check(values: Map<String, String?>): Set<String> = buildSet {
        if ((values["name"]?.trim()?.length ?: 0) < 2) add("name")
        if (!DialogHelper.isValidEmail(values["email"])) add("email")
        val phone = values["phoneNumber"]
        if (!phone.isNullOrEmpty() && !DialogHelper.isValidPhone(phone)) add("phoneNumber")
    }

    /** Sends the edited user (the phone with its country code). */
    fun saveUser() {
        val current = user ?: return
        val values = state.value.values
        val edited = User(
            id = current.id,
            name = values["name"]?.trim(),
            email = values["email"]?.trim(),
            document = current.document,
            phoneNumber = values["phoneNumber"]?.removePrefix("+55")?.filter { it.isDigit() }?.takeIf { it.isNotEmpty() }?.let { "+55$it" },
            birthdate = values["birthdate"],
        )
        EventBus.getDefault().post(UserUpdateEvent().apply { this.user = edited })
    }

    /** Asks for the password reset e-mail of [email] (the account's address when the screen opened). */
    fun resetPassword(email: String?) {
        EventBus.getDefault().post(EmailRecoveryEvent(user?.document, email))
    }

    fun deleteAccount() {
        EventBus.getDefault().post(DeleteAccountRequestEvent())
    }
}
