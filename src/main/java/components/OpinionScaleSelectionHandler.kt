package components

import android.app.Activity

/** Listens to the numbers of an opinion scale question on its form screen. */
class OpinionScaleSelectionHandler(@JvmField val activity: Activity)
