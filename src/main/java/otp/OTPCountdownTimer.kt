package otp

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.OTPAuth
import kotlinx.coroutines.delay
import theme.AppTheme
import java.util.Locale

/**
 * The wait before a new code may be asked for: the seconds of [otpAuth] counted down once a
 * second while [isActive], as "Reenviar código em mm:ss" ([highlight] shows it in bold). At zero
 * [onTimerFinish] is called once.
 */
@Composable
fun OTPCountdownTimer(
    otpAuth: OTPAuth,
    isActive: Boolean,
    highlight: Boolean,
    onTimerFinish: () -> Unit,
) {
    val secondsLeft = remember(otpAuth) { mutableLongStateOf(otpAuth.remainingTime ?: 0L) }
    val finished = remember(otpAuth) { mutableStateOf(false) }
    LaunchedEffect(otpAuth, isActive) {
        while (isActive && secondsLeft.longValue > 0) {
            delay(1000L)
            secondsLeft.longValue -= 1
        }
        if (secondsLeft.longValue <= 0 && !finished.value) {
            finished.value = true
            onTimerFinish()
        }
    }
    val seconds = secondsLeft.longValue.coerceAtLeast(0)
    Text(
        text = String.format(Locale.getDefault(), "Reenviar código em %02d:%02d", seconds / 60, seconds % 60),
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.textPrimary,
        fontSize = 14.sp,
        fontWeight = if (highlight) FontWeight.Bold else FontWeight.Normal,
        textAlign = TextAlign.Center,
    )
}
