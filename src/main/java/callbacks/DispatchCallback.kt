package callbacks

import app.ui2.ComboSelectorView

/**
 * A selection callback kept by its owner and run when the owner asks. Kind 23: a combo's header row
 * ("all") becomes the selection, so no single item is selected and the rows are drawn again.
 */
class DispatchCallback(private val target: Any, private val kind: Int) : () -> Unit {

    override fun invoke() {
        val combo = target as ComboSelectorView
        combo.selected = null
        combo.adapter?.notifyDataSetChanged()
    }
}
