package app.parking.monthly

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectPlanActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs in the plan screen's scope: kind 1 opens the sheet that tells how the current subscription
 * works (a subscriber who taps a plan sees it), any other kind closes it.
 */
class SelectPlanCoroutine(
    val activity: ParkingMonthlySelectPlanActivity,
    val completion: Continuation<Unit>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1) activity.modalBottomSheetState.show() else activity.modalBottomSheetState.hide()
    }
}
