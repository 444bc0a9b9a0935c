/*
 * Suspends while it runs the OTP request flow collector for the host each time the host reaches
 * STARTED. repeatOnLifecycle cancels that run below STARTED and restarts it on the next start.
 */
package app.otp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import br.com.dormerix.zonaazul.activity.user.OTPRequestCodeNewActivity

import app.coroutines.ActivityFlowCollector

import kotlinx.coroutines.CoroutineScope

class OtpRequestLifecycleCoroutine(val host: OTPRequestCodeNewActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        host.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { ActivityFlowCollector.OTPRequestCode(host).invoke(this) }
    }
}
