package activity.base

import android.view.ViewTreeObserver

/**
 * Moves the home's header with its card list: the header slides up by as much as the list has
 * scrolled, up to [headerHeight]; the button over it fades out over [fabHeight].
 */
class DashboardScrollListener(
    private val activity: BaseActivity,
    private val headerHeight: Int,
    private val fabHeight: Int,
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        val list = activity.recyclerView ?: return
        val offset = list.computeVerticalScrollOffset()
        activity.headerContainer?.translationY = -minOf(offset, headerHeight).toFloat()
        if (fabHeight > 0) {
            activity.fabContainer?.alpha = 1f - minOf(offset, fabHeight).toFloat() / fabHeight
        }
    }
}
