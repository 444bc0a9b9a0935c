@file:JvmName("OtpAuthItems")

package app.ui.wrappers

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

/**
 * The code after typing [typed] into box [index] of a [length]-digit [code]: a digit replaces that
 * box's one, an empty box clears it (and the ones after it); anything but digits is ignored.
 */
fun editCode(code: String, length: Int, index: Int, typed: String): String {
    val digits = code.filter { it.isDigit() }.take(length)
    val digit = typed.lastOrNull { it.isDigit() }
    return when {
        digit != null && index <= digits.length -> (digits.take(index) + digit + digits.drop(index + 1)).take(length)
        typed.isEmpty() -> digits.take(index)
        else -> digits
    }
}

/**
 * One box per digit of a [length]-digit code held in [code], under [header]; each edit hands the
 * whole code to [onCodeChange] and moves the focus (through [focusRequesters], one per box when
 * given) to the next box to fill. The boxes are outlined in the error colour while [hasError].
 */
@Composable
fun OTPInputTextFields(
    modifier: Modifier = Modifier,
    length: Int = 6,
    header: @Composable () -> Unit = {},
    onCodeChange: (String) -> Unit,
    focusRequesters: List<FocusRequester>,
    code: MutableState<String>,
    hasError: MutableState<Boolean>,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        header()
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (index in 0 until length) {
                val requester = focusRequesters.getOrNull(index)
                val outline = if (hasError.value) AppTheme.colors.error else AppTheme.colors.border
                BasicTextField(
                    value = code.value.getOrNull(index)?.toString() ?: "",
                    onValueChange = { typed ->
                        val next = editCode(code.value, length, index, typed)
                        code.value = next
                        hasError.value = false
                        onCodeChange(next)
                        focusRequesters.getOrNull(minOf(next.length, length - 1))?.requestFocus()
                    },
                    modifier = Modifier
                        .size(width = 44.dp, height = 52.dp)
                        .border(1.dp, outline, RoundedCornerShape(8.dp))
                        .let { if (requester != null) it.focusRequester(requester) else it },
                    textStyle = TextStyle(
                        color = AppTheme.colors.textPrimary,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    singleLine = true,
                )
            }
        }
    }
}
