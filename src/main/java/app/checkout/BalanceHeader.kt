package app.checkout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import br.com.dormerix.zonaazul.model.TollTagDashboard
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The toll tag statement's header and list: the dashboard shown ([dashboardState], which the
 * screen fills page by page), the page last asked for and whether a next page is loading.
 */
class BalanceHeader : ViewModel() {
    val dashboardState = MutableStateFlow<TollTagDashboard?>(null)
    val dashboard: StateFlow<TollTagDashboard?> = dashboardState.asStateFlow()

    /** Compose state, so the list's loading row shows and hides with it. */
    var isLoadingMore by mutableStateOf(false)

    var page = 0
}
