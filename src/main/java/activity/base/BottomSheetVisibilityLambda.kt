/*
 * Shows or hides the activity's modal bottom sheet from a coroutine, choosing by the variant fixed
 * at construction.
 */
package activity.base

import br.com.dormerix.zonaazul.activity.ValidateDeviceTypeActivity
import kotlinx.coroutines.CoroutineScope

// Variant 1 shows the bottom sheet, every other variant hides it.
public class BottomSheetVisibilityLambda public constructor(private val activity: ValidateDeviceTypeActivity, private val variant: Int):
		suspend (CoroutineScope) -> Unit {
	public override suspend operator fun invoke(scope: CoroutineScope) {
		return when (variant) {
			// Both calls suspend, so invoke returns only once the sheet state change has finished
			// or been cancelled.
			1 -> activity.modalBottomSheetState.show()
			else -> activity.modalBottomSheetState.hide()
		}
	}
}
