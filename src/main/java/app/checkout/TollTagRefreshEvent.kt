package app.checkout

/** The toll tag dashboard has loaded again: the screen runs the actions it held until then. */
object TollTagRefreshEvent : TagOrderEvent()
