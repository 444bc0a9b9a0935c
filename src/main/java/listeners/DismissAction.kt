package listeners

import android.content.DialogInterface
import activity.base.BaseActivity2

/**
 * Runs when a screen's confirmation closes: kind 3 (credits bought, TaskRunner 22) brings up the review
 * prompts that the paid order asked for.
 */
class DismissAction(
    private val activity: BaseActivity2,
    private val showBrandAmbassador: Boolean,
    private val npsReview: Boolean,
    private val kind: Int,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (kind == 3) activity.showReviewPrompts(showBrandAmbassador, npsReview)
    }
}
