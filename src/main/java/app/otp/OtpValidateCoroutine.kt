package app.otp

import br.com.dormerix.zonaazul.activity.user.OTPValidateCodeActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The phone sheet of the code screen, run in its scope by OtpValidateAction: tag 1 opens the sheet
 * (to type another number), tag 0 closes it.
 */
class OtpValidateCoroutine(
    private val host: OTPValidateCodeActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val tag: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (tag == 1) host.modalBottomSheetState.show() else host.modalBottomSheetState.hide()
    }
}
