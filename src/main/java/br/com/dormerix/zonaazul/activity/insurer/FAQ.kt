package br.com.dormerix.zonaazul.activity.insurer

import activity.base.BaseActivity4

/** The entries of the help centre that the insurance screens open. */
object FAQ {
    /** Talking to an insurance broker by chat. */
    const val INSURERCHAT = "INSURERCHAT"

    /** Opens the help centre's insurance section at [entry]. */
    @JvmStatic
    fun open(activity: BaseActivity4, entry: String) {
        activity.openHelp("INSURANCE", entry)
    }
}
