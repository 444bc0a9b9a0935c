package br.com.dormerix.zonaazul.activity.insurer.assistance

import android.app.Activity
import activity.base.BaseActivity4
import br.com.jalravo.ssa.R

/** The screen transitions of the assistance screens. */
object AnimationHelper {
    /** The screen that comes next (the side menu's) grows into place. */
    @JvmStatic
    fun zoomIn(activity: Activity) {
        activity.overridePendingTransition(R.anim.scra_zoom_in, 0)
    }
}

/** The assistance questions page on the insurer server (the base_insurer_assistance_url setting). */
val BaseActivity4.FAQ_URL: String
    get() = getString(R.string.base_insurer_assistance_url) + "faq"
