package app.flow

import activity.base.BaseActivity4
import kotlinx.coroutines.flow.FlowCollector
import policy.InsuranceUiState
import status.Loading

/**
 * Follows a screen's state: [owner] is the screen, [kind] tells which one (the numbers its
 * coroutines pass).
 */
class StateCollector(private val owner: Any, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // The saved insurance (InsurerSavedActivity): the loading dialog while its insurers load.
            19 -> {
                val activity = owner as BaseActivity4
                if ((value as InsuranceUiState).status is Loading) activity.showLoading() else activity.hideLoading()
            }
        }
    }
}
