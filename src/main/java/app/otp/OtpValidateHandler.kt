/*
 * Handles the OTP validation screen's three callbacks, chosen by lambda. Case 0 launches sendCode
 * on the activity's scope with the phone number. Case 1 submits an entered code: it shows loading,
 * builds a request whose type depends on isVerify, stores the request on the activity, posts it on
 * the default EventBus and logs a submit click. Any other value sets isTimerActive to true.
 */
package app.otp

import app.dispatch.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.user.OTPValidateCodeActivity
import br.com.dormerix.zonaazul.model.VerifyOtp
import app.events.UserRequest as InsetsItems
import app.events.SendOtpRequest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

// [lambda] selects which of the activity's callbacks this instance performs.
class OtpValidateHandler(private val activity: OTPValidateCodeActivity, private val lambda: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (lambda) {
            // A non-String argument throws ClassCastException here. The send runs in the
            // activity's coroutine scope, so invoke returns before it finishes.
            0 -> { val phoneNumber = p1 as String
        activity.scope.launch {
            activity.sendCode(phoneNumber)
        }
             }
            1 -> { val code = p1 as String
        activity.enteredCode.value = code
        activity.keyboard_controller?.hide()
        activity.isLoading.value = true

        if (activity.isVerify) {
            // In verify mode the number must carry +55. For example, "11999" becomes "+5511999",
            // and "+5511999" is sent unchanged.
            var phoneNumber = activity.originalPhone
            if (phoneNumber?.startsWith("+55") != true) {
                phoneNumber = "+55$phoneNumber"
            }
            val verifyOtp = VerifyOtp()
            verifyOtp.phoneNumber = phoneNumber
            verifyOtp.otp = activity.enteredCode.value
            // The request is stored on the activity before it is posted, so the posted instance
            // stays reachable from the activity.
            activity.phoneRequest = SendOtpRequest()
            activity.phoneRequest!!.payload = verifyOtp
            EventBus.getDefault().post(activity.phoneRequest)
        } else {
            // The number is sent without the +55 prefix
            val phoneNumber = activity.originalPhone?.replace("+55", "")
            activity.isPending = true
            activity.insetsRequest = InsetsItems(null, null, null, null, null, null, phoneNumber, activity.enteredCode.value)
            EventBus.getDefault().post(activity.insetsRequest)
        }

        // Track the submit click
        val screenName = activity.screenName
        AnalyticsTracker.getInstance(activity).logEvent(
            screenName,
            "phone-validation",
            "click",
            "submit",
            null,
            false
        )
             }
            else -> { p1 as Long
        // Every lambda value other than 0 and 1 expects a Long argument. The cast only checks its
        // type, and the value itself is not used.
        activity.isTimerActive.value = true
             }
        }
    }
}
