package components

import android.view.View
import br.com.dormerix.zonaazul.model.Comparable

/** Told when a row of a comparison list is tapped. */
interface ComparableClickListener {
    fun onComparableClick(view: View?, comparable: Comparable<*>?)
}
