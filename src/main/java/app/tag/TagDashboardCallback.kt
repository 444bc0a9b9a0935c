/*
 * Maps an integer action, fixed when the object is built, to a no-argument callback for the toll
 * tag dashboard, so one class can serve several buttons. Each invoke acts directly on the
 * activity, and only action 0 returns a value other than Unit.
 */
package app.tag

import app.nav.ActivityViewModelFactory
import app.dispatch.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R

/**
 * Action 0 returns a new ActivityViewModelFactory with code 11; 1 goes back; 3 opens the about page. Action
 * 2 and any other value show the vehicle sheet.
 */
class TagDashboardCallback(private val activity: br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity, private val action: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                // The factory is returned rather than used, so the caller decides what to do with
                // it, and the 11 is passed through unchanged.
                ActivityViewModelFactory(activity, 11)
            }
            1 -> {
                // Going through the dispatcher lets any registered back callbacks run, not just
                // the default finish.
                activity.onBackPressedDispatcher.onBackPressed()
                Unit
            }
            2 -> {
                activity.vehicleBottomSheetLegacy
                    .show()
                Unit
            }
            3 -> {
                // The URL is looked up by key on each call, and the screen name is built from the
                // how-it-works string resource.
                activity.openWebView(null, ViewUtils.getRemoteString("tag_about_url"), AnalyticsTracker.buildScreenName(null, R.string.screen_toll_tag_how_it_works, activity), null, true)
                Unit
            }
            else -> {
                // Any unknown code falls back to action 2 rather than doing nothing.
                activity.vehicleBottomSheetLegacy
                    .show()
                Unit
            }
        }
    }
}
