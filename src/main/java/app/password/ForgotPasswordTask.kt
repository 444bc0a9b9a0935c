package app.password

import app.auth.ForgotPasswordViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sends the forgot-password request of [viewModel] from a coroutine: [kind] 1 after the form's
 * button, 0 when the error dialog asks to try again. The view model checks the form first.
 */
class ForgotPasswordTask(
    private val viewModel: ForgotPasswordViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.submit()
    }
}
