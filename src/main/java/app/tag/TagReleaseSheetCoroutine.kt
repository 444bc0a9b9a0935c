/*
 * Hides a release-screen bottom sheet, then clears the matching visibility flag on the activity.
 * Modes 0 and 1 target the photo sheet, while 2 and any other value target the file sheet, and the
 * branches differ only in the flag they reset.
 */
package app.tag

import androidx.compose.material3.SheetState
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity
import kotlinx.coroutines.delay

class TagReleaseSheetCoroutine(private val sheetState: SheetState, private val activity: br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity, private val action: Int) {
    // Hides the sheet, waits for the hide animation, then clears the visibility flag
    suspend fun invoke() {
        when (action) {
            0 -> {
                // hide and delay both suspend, so if the scope is cancelled during either, the
                // flag is never cleared and stays true.
                sheetState.hide();
                delay(300L);
                activity.showPhotoSheet.value = false;
            }
            1 -> {
                sheetState.hide();
                delay(300L);
                activity.showPhotoSheet.value = false;
            }
            2 -> {
                sheetState.hide();
                delay(300L);
                activity.showFileSheet.value = false;
            }
            else -> {
                sheetState.hide();
                delay(300L);
                activity.showFileSheet.value = false;
            }
        }
    }
}
