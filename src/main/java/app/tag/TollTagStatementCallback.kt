/*
 * Dispatches back and selector actions on the toll tag statement screen from an integer fixed when
 * the object is built, and invoke always returns Unit.
 */
package app.tag

import br.com.dormerix.zonaazul.activity.tag.TollTagStatementActivity

class TollTagStatementCallback(private val activity: br.com.dormerix.zonaazul.activity.tag.TollTagStatementActivity, private val action: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (action) {
            0 -> {
                // An open selector is closed first; otherwise the screen is left
                if (activity.comboSelectorView.isOpen) {
                    activity.comboSelectorView.close(true);
                } else {
                    activity.finish();
                    activity.applyExitAnimation();
                }
            }
            1 -> {
                // Unlike action 0, this ignores the selector state and runs whatever back
                // callbacks are registered.
                activity.onBackPressedDispatcher.onBackPressed();
            }
            else -> {
                // Any value other than 0 and 1 opens the selector with the activity's current
                // options.
                activity.comboSelectorView.open(activity, activity.comboOptions);
            }
        }
        return Unit;
    }
}
