/*
 * Hides the sheet with its animation, waits 300 ms, then clears the activity's showBottomSheet
 * flag.
 */
package app.tag

import androidx.compose.material3.SheetState
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import kotlinx.coroutines.delay

suspend fun hideSheet(sheetState: SheetState, activity: TagRequestActivity) {
    sheetState.hide()
    delay(300)
    activity.showBottomSheet.value = false
}
