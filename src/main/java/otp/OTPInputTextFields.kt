package otp

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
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
 * One box per digit of the code sent by SMS, kept in [codeDigits] (one entry per box, [length]
 * boxes). A typed digit fills its box and moves the focus to the next one; clearing a box moves
 * it back. Every edit clears [isCodeInvalid] and gives [onComplete] the code and whether every box
 * is filled; filling the last empty box also calls [onOTPRequestComplete]. While [requestFocus]
 * holds true the first empty box takes the focus. The boxes are outlined in the error colour while
 * [isCodeInvalid] holds true.
 */
@Composable
fun OTPInputTextFields(
    length: Int,
    onComplete: (code: String, filled: Boolean) -> Unit,
    onOTPRequestComplete: () -> Unit,
    codeDigits: SnapshotStateList<String>,
    isCodeInvalid: MutableState<Boolean>,
    requestFocus: MutableState<Boolean>,
) {
    val requesters = remember(length) { List(length) { FocusRequester() } }
    LaunchedEffect(requestFocus.value) {
        if (requestFocus.value) {
            val firstEmpty = codeDigits.indexOfFirst { it.isEmpty() }
            requesters.getOrNull(if (firstEmpty < 0) length - 1 else firstEmpty)?.requestFocus()
        }
    }
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally)) {
        for (index in 0 until length) {
            val outline = if (isCodeInvalid.value) AppTheme.colors.error else AppTheme.colors.border
            BasicTextField(
                value = codeDigits.getOrNull(index) ?: "",
                onValueChange = { typed ->
                    val digit = typed.lastOrNull { it.isDigit() }?.toString() ?: ""
                    if (typed.isNotEmpty() && digit.isEmpty()) return@BasicTextField
                    val wasFilled = codeDigits.all { it.isNotEmpty() }
                    codeDigits[index] = digit
                    isCodeInvalid.value = false
                    val filled = codeDigits.all { it.isNotEmpty() }
                    onComplete(codeDigits.joinToString(""), filled)
                    if (filled && !wasFilled) onOTPRequestComplete()
                    val next = if (digit.isEmpty()) index - 1 else index + 1
                    requesters.getOrNull(next)?.requestFocus()
                },
                modifier = Modifier
                    .size(width = 52.dp, height = 60.dp)
                    .border(1.dp, outline, RoundedCornerShape(8.dp))
                    .focusRequester(requesters[index]),
                textStyle = TextStyle(
                    color = AppTheme.colors.textPrimary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                singleLine = true,
            )
        }
    }
}
