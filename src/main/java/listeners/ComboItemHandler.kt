package listeners

import android.view.View
import activity.base.BaseActivity4
import app.ui2.ItemSelectedListener
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.Comparable

/**
 * The help combo of a screen ([kind] 9, the insurance forms): the FAQ entry opens the help centre
 * at the insurance section.
 */
class ComboItemHandler(private val activity: BaseActivity4, private val kind: Int) : ItemSelectedListener {

    override fun onItemSelected(view: View, comparable: Comparable<*>) {
        if (kind != 9) return
        val option = comparable as? BasicOption ?: return
        if (option.type == "FAQ") activity.openHelp("INSURANCE", null)
    }
}
