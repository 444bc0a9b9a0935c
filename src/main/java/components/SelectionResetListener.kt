package components

/** Asked to forget the chosen payment method and option. */
interface SelectionResetListener {
    fun resetSelection()
}
