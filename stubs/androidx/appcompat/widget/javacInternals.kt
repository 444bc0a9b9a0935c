// Stand-in for library internals that no served package holds under these names (the tooltip of a
// view); only the members the first commit calls.
package androidx.appcompat.widget

import android.view.View
import android.widget.Toast

/** Tooltips from API 26 on: the view shows them itself. */
object e4_2 {
    @JvmStatic
    fun a(view: View, text: CharSequence?) {
        view.tooltipText = text
    }
}

/** The tooltip of [a] before API 26: a long press on the view shows [text] (as a toast). */
class g4_2(@JvmField val a: View, private val text: CharSequence) : View.OnLongClickListener {
    private var toast: Toast? = null

    init {
        a.setOnLongClickListener(this)
        a.isLongClickable = true
    }

    override fun onLongClick(v: View): Boolean {
        l?.a()
        toast = Toast.makeText(v.context, text, Toast.LENGTH_SHORT).also { it.show() }
        l = this
        return true
    }

    /** Hides the tooltip. */
    fun a() {
        toast?.cancel()
        toast = null
        if (l === this) l = null
    }

    companion object {
        /** The tooltip about to show. */
        @JvmField
        var k: g4_2? = null

        /** The tooltip showing. */
        @JvmField
        var l: g4_2? = null

        /** Makes [handler] the tooltip about to show (null: none). */
        @JvmStatic
        fun b(handler: g4_2?) {
            k = handler
        }
    }
}
