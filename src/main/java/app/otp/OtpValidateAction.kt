/*
 * Runs one action on an OTPValidateCodeActivity, chosen by tag. Tags 0 and 1 launch validation
 * coroutines, tag 2 resends the code, and tags 3 and 4 go back or open help. The unlisted tags
 * return the bottom sheet's visibility instead of Unit.
 */
package app.otp

import br.com.dormerix.zonaazul.activity.user.OTPValidateCodeActivity
import br.com.dormerix.zonaazul.model.ResendOtp

import org.greenrobot.eventbus.EventBus
import app.events.OtpResendEvent
import app.events.PhoneOtpRequest
import com.google.android.gms.auth.api.phone.SmsRetriever

import kotlinx.coroutines.launch

class OtpValidateAction(val host: OTPValidateCodeActivity, val tag: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (tag) {
            0 -> {
                // Tags 0 and 1 launch OtpValidateCoroutine on the host's scope with variants 1 and
                // 0. Tag 1 also hides the keyboard.
                host.scope.launch(block = OtpValidateCoroutine(host, null, 1))
            }
            1 -> {
                host.scope.launch(block = OtpValidateCoroutine(host, null, 0))
                host.keyboard_controller?.hide()
            }
            2 -> {
                host.codeError.value = false
                // The SMS retriever is restarted before the resend, so it can catch the new code.
                SmsRetriever.getClient(host).startSmsRetriever()
                host.isLoading.value = true
                if (host.useResendOtp) {
                    val resendOtp = ResendOtp()
                    val phone = host.phoneNumber
                    // A "+55" prefix is added unless the number already contains it, so
                    // "11987654321" becomes "+5511987654321".
                    resendOtp.phoneNumber = if (phone != null && phone.contains("+55", false)) {
                        host.phoneNumber
                    } else {
                        "+55" + host.phoneNumber
                    }
                    val event = OtpResendEvent()
                    event.resendOtp = resendOtp
                    host.resendOtpEvent = event
                    EventBus.getDefault().post(host.resendOtpEvent)
                } else {
                    // Without a resend, a fresh PhoneOtpRequest is posted for the same number with
                    // false as its second argument.
                    host.otpRequestEvent = PhoneOtpRequest(host.phoneNumber, false)
                    EventBus.getDefault().post(host.otpRequestEvent)
                }
            }
            3 -> host.onBackPressedDispatcher.onBackPressed()
            4 -> host.openHelp("OTP", null)
            else -> return host.modalBottomSheetState.isVisible
        }
        return Unit
    }
}
