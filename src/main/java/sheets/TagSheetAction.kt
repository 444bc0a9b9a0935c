package sheets

import br.com.dormerix.zonaazul.model.KeyValue

/**
 * Hands an option picked on the tag sheet to the dashboard once the sheet had a moment to show it
 * (CallbackDispatcher 1 posts it): mode 0 a tag action, 1 "other" while an order waits, 2 any
 * other key. The sheet closes and the dashboard's listener runs the option.
 */
class TagSheetAction(private val sheet: TagSheet, private val option: KeyValue?, @Suppress("UNUSED_PARAMETER") mode: Int) : Runnable {
    override fun run() {
        sheet.dismiss(true)
        sheet.listener?.onTagActionSelected(option)
    }
}
