package br.com.dormerix.zonaazul.view.combo

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A combo's list of options. [owner] is what the list belongs to: the holder of the sheet the
 * picked option acts on, which the list's click listener reads.
 */
class ItemComboOptions @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @JvmField
    var owner: Any? = null

    init {
        orientation = VERTICAL
    }
}
