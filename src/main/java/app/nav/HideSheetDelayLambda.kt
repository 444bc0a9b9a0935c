/*
 * Hides the sheet, waits 300 ms after hide returns, and only then clears showBottomSheet.
 */
package app.nav

import androidx.compose.material3.SheetState
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity
import kotlinx.coroutines.delay

public suspend fun hideSheetAfterDelay(sheetState: SheetState, activity: FuelingHomeActivity) {
         sheetState.hide()
         delay(300L)
         activity.showBottomSheet.value = false
    }
