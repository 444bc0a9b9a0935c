package alerts

import androidx.compose.material.ExperimentalMaterialApi
import br.com.dormerix.zonaazul.activity.ConfigurationAlertsActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The sheet of ConfigurationAlertsActivity: kind 0 shows it (with the config just clicked), any other
 * kind hides it. The continuation is the coroutine machinery's and is not used.
 */
@OptIn(ExperimentalMaterialApi::class)
class ConfigurationSuspendLambda(
    private val activity: ConfigurationAlertsActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) activity.modalBottomSheetState.show() else activity.modalBottomSheetState.hide()
    }
}
