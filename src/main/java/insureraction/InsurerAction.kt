package insureraction

/** What the insurance dashboard asks its view model to do with the loading overlay. */
sealed interface InsurerAction

/** Show the loading overlay (a request of the screen started). */
object StartLoading : InsurerAction

/** Hide the loading overlay (the request ended). */
object StopLoading : InsurerAction
