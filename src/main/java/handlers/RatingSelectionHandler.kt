package handlers

import android.app.Activity

/** Listens to the stars of a rating question on its form screen. */
class RatingSelectionHandler(@JvmField val activity: Activity)
