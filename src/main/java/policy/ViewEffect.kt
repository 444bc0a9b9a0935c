package policy

/** What a screen's view model asks the screen to do once (activity.base.BaseActivity4.viewEffect does it). */
sealed class ViewEffect {
    /** A request failed: the error is shown ([message], or the generic text). */
    data class ShowError(val message: String?) : ViewEffect()

    /** A link to follow (an address of the app or a page). */
    data class Navigate(val link: String) : ViewEffect()

    /** The screen is done. */
    object Close : ViewEffect()
}
