/*
 * Builds and shows a bottom sheet dialog with one row per KeyValue option, from the state that
 * setup stored. show rebuilds the whole view tree on every call, so setup and the listener must be
 * set first; later changes appear only on the next show. A tap dismisses the sheet, then reports
 * the row's view, the option, its index and the variable id to the listener.
 */
package sheets

import android.content.Context
import android.view.View
import br.com.dormerix.zonaazul.model.KeyValue
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * A bottom sheet of options (KeyValue): each row is [setup]'s item layout bound with the option as
 * its variable (a plain text row without a layout); a tap closes the sheet and hands the option to
 * the item listener.
 */
class OptionsBottomSheet(private val context: Context) {

    fun interface ItemEventListener {
        fun onItemEvent(view: View?, item: KeyValue, position: Int, channel: Int)
    }

    private var title: String? = null
    private var itemLayout = 0
    private var variableId = 0
    private var items: List<KeyValue> = emptyList()
    private var listener: ItemEventListener? = null
    private var dialog: BottomSheetDialog? = null

    fun setup(title: String?, itemLayout: Int, variableId: Int, items: List<KeyValue>) {
        this.title = title
        this.itemLayout = itemLayout
        this.variableId = variableId
        this.items = items
    }

    fun setItemEventListener(listener: ItemEventListener?) {
        this.listener = listener
    }

    /**
     * False before the first show and once the last built dialog has closed.
     */
    val isShowing: Boolean get() = dialog?.isShowing == true

    fun show() {
        val sheet = BottomSheetDialog(context)
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        title?.let { list.addView(TextView(context).apply { text = it; setPadding(48, 32, 48, 16) }) }
        val inflater = LayoutInflater.from(context)
        items.forEachIndexed { position, item ->
            val binding: ViewDataBinding? = if (itemLayout != 0) DataBindingUtil.inflate(inflater, itemLayout, list, false) else null
            val row = binding?.let {
                it.setVariable(variableId, item)
                it.executePendingBindings()
                it.root
            } ?: TextView(context).apply { text = item.value; setPadding(48, 32, 48, 32) }
            row.setOnClickListener { v ->
                sheet.dismiss()
                // The sheet is dismissed before the listener runs, so a listener that calls show
                // again gets a fresh dialog.
                listener?.onItemEvent(v, item, position, variableId)
            }
            list.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        sheet.setContentView(list)
        // Only the newest dialog is kept, so after two calls to show, dismiss and isShowing see
        // only the second one.
        dialog = sheet
        sheet.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
