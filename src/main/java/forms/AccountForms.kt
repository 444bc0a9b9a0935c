/*
 * Builds the account screens' Compose forms for sign-in, registration data and password. They read
 * one form object from AccountUserViewModel's state flow and write each keystroke back through
 * updateRegisterValue, naming the RegisterForm property to change. No field holds its own text:
 * what it shows comes from the collected state, so an edit appears only once the view model
 * publishes the new form. AccountField draws every text box, choosing the keyboard type and
 * whether the text is masked.
 */
package forms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import account.AccountUserViewModel
import account.RegisterForm
import base.BaseAuthActivity
import br.com.jalravo.ssa.R
import theme.AppTheme

/**
 * The sign-in form of AccountUserActivity: the e-mail or CPF/CNPJ and the password, kept in
 * [viewModel]'s form, the link to the password recovery and the one that starts a registration
 * ([onRegisterClick]).
 * [buttonHeight] is the height of the screen's pinned button, which the form leaves free.
 */
@Composable
fun FormLoginUser(viewModel: AccountUserViewModel, buttonHeight: Int, onRegisterClick: () -> Unit) {
    val state by viewModel.state.collectAsState()
    // The safe cast gives null when the hosting context is not a BaseAuthActivity, and the
    // recovery link then does nothing on tap.
    val screen = LocalContext.current as? BaseAuthActivity
    // Keyed on Unit, the effect runs once when the form enters composition and its dispose once
    // when it leaves. The view model is therefore told the sign-in form is shown exactly while it
    // is on screen.
    DisposableEffect(Unit) {
        viewModel.showLoginForm(true)
        onDispose { viewModel.showLoginForm(false) }
    }
    Column(modifier = Modifier.fillMaxWidth().padding(top = 20.dp)) {
        // One box takes either an e-mail or a CPF/CNPJ and stores both in the same unspecified
        // property. The e-mail keyboard is only a hint and does not restrict what is typed.
        AccountField("E-mail ou CPF/CNPJ", state.form.unspecified, KeyboardType.Email) {
            viewModel.updateRegisterValue(it, RegisterForm::unspecified)
        }
        AccountField("Senha", state.form.password, KeyboardType.Password, secret = true) {
            viewModel.updateRegisterValue(it, RegisterForm::password)
        }
        // The recovery link sends whatever is in the first box at tap time. Because clickable
        // comes before padding, the gap above the text is part of the tap area.
        Text(
            text = stringResource(R.string.login_forgot_password_navigation_title),
            color = AppTheme.colors.primary,
            fontSize = 16.sp,
            modifier = Modifier.fillMaxWidth().clickable { screen?.openForgotPassword(state.form.unspecified) }.padding(top = 16.dp),
        )
        Text(
            text = "Não tem conta? Cadastre-se",
            color = AppTheme.colors.primary,
            fontSize = 16.sp,
            modifier = Modifier.fillMaxWidth().clickable { onRegisterClick() }.padding(vertical = 16.dp),
        )
    }
}

/**
 * The personal data of a registration: name, e-mail, CPF/CNPJ, phone and (for a new user) birth
 * date and the terms. As [isSummary] the data typed so far is listed, read only, for a last look.
 */
@Composable
fun FormRegisterUser(
    viewModel: AccountUserViewModel,
    isNewUser: Boolean = false,
    isSummary: Boolean = false,
    paddingValues: PaddingValues = PaddingValues(),
) {
    val state by viewModel.state.collectAsState()
    val form = state.form
    // paddingValues is applied outside the 20 dp side margins, and the column scrolls when the
    // fields are taller than the space.
    Column(modifier = Modifier.padding(paddingValues).padding(horizontal = 20.dp).verticalScroll(rememberScrollState())) {
        // In summary mode the four values are listed as label and value text. return@Column then
        // leaves the column before any box is drawn, so birth date and terms never appear in the
        // summary.
        if (isSummary) {
            listOf("Nome" to form.name, "E-mail" to form.email, "CPF/CNPJ" to form.document, "Celular" to form.phoneNumber)
                .forEach { (label, value) ->
                    Text(label, color = AppTheme.colors.textSecondary, fontSize = 14.sp, modifier = Modifier.padding(top = 12.dp))
                    Text(value, color = AppTheme.colors.textPrimary, fontSize = 16.sp)
                }
            return@Column
        }
        AccountField("Nome completo", form.name, KeyboardType.Text) { viewModel.updateRegisterValue(it, RegisterForm::name) }
        AccountField("E-mail", form.email, KeyboardType.Email) { viewModel.updateRegisterValue(it, RegisterForm::email) }
        AccountField("CPF/CNPJ", form.document, KeyboardType.Number) { viewModel.updateRegisterValue(it, RegisterForm::document) }
        AccountField("Celular", form.phoneNumber, KeyboardType.Phone) { viewModel.updateRegisterValue(it, RegisterForm::phoneNumber) }
        // Birth date and the terms checkbox show only for a new user.
        if (isNewUser) {
            AccountField("Data de nascimento", form.birthdate, KeyboardType.Number) { viewModel.updateRegisterValue(it, RegisterForm::birthdate) }
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 12.dp)) {
                // termsAccepted is kept as text: a tap stores "true" or "false" through
                // Boolean.toString. The box is ticked only when the value is exactly "true", so an
                // empty starting value shows unticked.
                Checkbox(
                    checked = form.termsAccepted == "true",
                    onCheckedChange = { viewModel.updateRegisterValue(it.toString(), RegisterForm::termsAccepted) },
                )
                Text("Li e aceito os termos de uso", color = AppTheme.colors.textPrimary, fontSize = 14.sp)
            }
        }
    }
}

/** The password of a registration and its confirmation. */
@Composable
fun FormPasswordUser(viewModel: AccountUserViewModel, paddingValues: PaddingValues = PaddingValues()) {
    val state by viewModel.state.collectAsState()
    Column(modifier = Modifier.padding(paddingValues).padding(horizontal = 20.dp)) {
        AccountField("Senha", state.form.password, KeyboardType.Password, secret = true) {
            viewModel.updateRegisterValue(it, RegisterForm::password)
        }
        AccountField("Confirme a senha", state.form.confirmPassword, KeyboardType.Password, secret = true) {
            viewModel.updateRegisterValue(it, RegisterForm::confirmPassword)
        }
        // The rule is only displayed; nothing here checks the length or the mix of letters and
        // numbers.
        Text(
            "A senha deve ter ao menos 6 caracteres, com letras e números.",
            color = AppTheme.colors.textSecondary,
            fontSize = 12.sp,
            modifier = Modifier.padding(top = 8.dp),
        )
    }
}

/**
 * Shared single-line text box with the given keyboard type. With secret the characters are drawn
 * as bullets, while value keeps the real text.
 */
@Composable
private fun AccountField(label: String, value: String, keyboardType: KeyboardType, secret: Boolean = false, onValueChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        visualTransformation = if (secret) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
    )
}
