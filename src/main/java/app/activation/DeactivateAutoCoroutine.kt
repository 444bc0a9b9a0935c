package app.activation

import br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.ActivationAutoStatusDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs in the plan detail screen's scope: cancels the automatic activation contract the screen shows
 * ("autoActivationId"); the answer's sheet confirms it.
 */
class DeactivateAutoCoroutine(
    val activity: ActivationAutoStatusDetailActivity,
    val completion: Continuation<Unit>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getViewModel().deleteAutoActivation(activity.intent.getLongExtra("autoActivationId", 0L))
    }
}
