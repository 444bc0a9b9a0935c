package app.ui.wrappers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.utils.isValidPhone
import br.com.jalravo.ssa.R
import components.HtmlText
import components.RoundButton
import theme.AppTheme

/**
 * The number the code goes to: the formatted text when there is one, else [phone] as given, with
 * the +55 prefix shown when the first number lacks it. A number that is not a phone is handed to
 * [onPhoneNumberFilterFailed]; below it, while a code can be asked, the screen tells it goes by SMS.
 */
@Composable
fun OTPRequestCodeView(
    phone: String,
    phoneFormatted: String?,
    isRequestCodeVisible: Boolean,
    isFirstPhoneNumberMissingCountryPrefix: Boolean,
    onPhoneNumberFilterFailed: (String) -> Any?,
) {
    val shown = phoneFormatted ?: phone
    LaunchedEffect(phone) {
        if (phone.isNotEmpty() && !phone.isValidPhone()) onPhoneNumberFilterFailed(phone)
    }
    Column(Modifier.fillMaxWidth().padding(bottom = 20.dp)) {
        Text(
            text = stringResource(R.string.verify_phone_number_sms_edit_title),
            color = AppTheme.colors.textSecondary,
            fontSize = 14.sp,
        )
        Text(
            text = if (isFirstPhoneNumberMissingCountryPrefix && shown.isNotEmpty()) "+55 $shown" else shown,
            color = AppTheme.colors.textPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium,
        )
        if (isRequestCodeVisible) {
            Text(
                text = stringResource(R.string.verify_phone_number_disclaimer),
                modifier = Modifier.padding(top = 8.dp),
                color = AppTheme.colors.textSecondary,
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * The code-request screen: the graphic, the number ([OTPRequestCodeView]) and the disclaimer; the
 * request button while a code can be asked, and the link to change the number. Coming from an
 * unfinished sign-up ([isFromContinueRegister]) the button says the sign-up goes on.
 */
@Composable
fun OTPRequestCodeScreen(
    phone: String,
    phoneFormatted: String?,
    isRequestCodeVisible: Boolean,
    isFromContinueRegister: Boolean,
    isFirstPhoneNumberMissingCountryPrefix: Boolean,
    onPhoneNumeberFilterFailed: (String) -> Any?,
    onRequestCodeClicked: () -> Any?,
    onChangePhoneNumberClicked: () -> Any?,
) {
    Column(Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
        LazyColumn(Modifier.weight(1f)) {
            item { spacerContent(this) }
            item { imageContent(this) }
            item {
                OTPRequestCodeView(
                    phone = phone,
                    phoneFormatted = phoneFormatted,
                    isRequestCodeVisible = isRequestCodeVisible,
                    isFirstPhoneNumberMissingCountryPrefix = isFirstPhoneNumberMissingCountryPrefix,
                    onPhoneNumberFilterFailed = onPhoneNumeberFilterFailed,
                )
            }
            item {
                HtmlText(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp).clickable { onChangePhoneNumberClicked() },
                    html = stringResource(R.string.verify_phone_number_sms_edit_link),
                    textAlign = TextAlign.Center,
                    fontSize = 16.sp,
                    maxLines = 1,
                    color = AppTheme.colors.textPrimary,
                )
            }
        }
        if (isRequestCodeVisible) {
            RoundButton(
                text = if (isFromContinueRegister) "Continuar cadastro" else "Enviar código",
                onClick = { onRequestCodeClicked() },
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            )
        }
    }
}
