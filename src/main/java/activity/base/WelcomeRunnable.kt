/*
 * Runs one of three UI actions on the welcome screen, picked by an action code. Code 0 keeps the
 * email layout's maximum padding and code 1 releases it.
 */
package activity.base

import br.com.dormerix.zonaazul.activity.WelcomeActivity
import br.com.dormerix.zonaazul.utils.ViewUtils

internal class WelcomeRunnable(private val activity: WelcomeActivity, private val action: Int) : Runnable {

    /** Run the activity method */
    override fun run() {
        when (action) {
            0 -> activity.binding.emailLayout.maintainMaxPadding()

            1 -> activity.binding.emailLayout.releaseMaxPadding()

            else -> with(activity) {
                // Any code other than 0 or 1 stops the loading state and hides the action button.
                binding.setLoading(false)

                ViewUtils.setVisible(binding.actionButton, false, false)
            }
        }
    }
}
