package jobs

import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexUploadActivity

/**
 * A step of the upload screen posted to run later. The upload sheet's change option posts it
 * (kind 24) once the collapsed sheet has been opened: it replays the change button's click.
 */
class IndexedRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (target as ValtaNexUploadActivity).binding.changeButton.performClick()
    }
}
