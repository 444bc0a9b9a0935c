/*
 * Turns a sheet action into a hide routine launched on the release activity's coroutine scope.
 * Action 0 closes the photo sheet and any other value closes the file sheet through mode 2.
 */
package app.tag

import androidx.compose.material3.SheetState
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity
import kotlinx.coroutines.launch

class TagReleaseSheetCallback(private val activity: br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity, private val sheetState: SheetState, private val action: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (action) {
            0 -> {
                activity.coroutineScope.launch { TagReleaseSheetCoroutine(sheetState, activity, 0).invoke() };
            }
            else -> {
                activity.coroutineScope.launch { TagReleaseSheetCoroutine(sheetState, activity, 2).invoke() };
            }
        }
        // Returns at once, before the sheet has finished hiding, so the visibility flags are still
        // true here.
        return Unit;
    }
}
