/*
 * Draws the profile edit fields from UserEditViewModel's view state, where both the values and the
 * errors are keyed by field name.
 */
package forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import viewmodel.UserEditViewModel

/** The profile form's fields: name, e-mail, birth date and phone, each marked when it keeps the form from saving. */
@Composable
fun FormEditUser(viewModel: UserEditViewModel, buttonHeight: Int) {
    val state = viewModel.viewState.collectAsState().value
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each pair links a key in state.values and state.errors to its label. A key missing from
        // values shows as empty, a key present in errors marks the box, and every edit goes to
        // updateValue under that same key.
        listOf("name" to "Nome", "email" to "E-mail", "birthdate" to "Data de nascimento", "phoneNumber" to "Celular").forEach { (field, label) ->
            OutlinedTextField(
                value = state.values[field].orEmpty(),
                onValueChange = { viewModel.updateValue(field, it) },
                label = { Text(label) },
                isError = field in state.errors,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
