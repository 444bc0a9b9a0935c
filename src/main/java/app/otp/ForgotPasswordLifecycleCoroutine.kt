/*
 * Suspends while it runs the forgot-password flow collector for the host each time the host
 * reaches STARTED. repeatOnLifecycle cancels that run when the host drops below STARTED and starts
 * a new one on the next start.
 */
package app.otp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import br.com.dormerix.zonaazul.activity.user.ForgotPasswordNewActivity

import app.coroutines.ActivityFlowCollector

import kotlinx.coroutines.CoroutineScope

class ForgotPasswordLifecycleCoroutine(val host: ForgotPasswordNewActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        host.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { ActivityFlowCollector.ForgotPassword(host).invoke(this) }
    }
}
