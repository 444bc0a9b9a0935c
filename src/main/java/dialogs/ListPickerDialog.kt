package dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingUtil

/**
 * A dialog that lists [setup]'s items under a title and hands the one tapped to its
 * [ItemEventListener]. Each row is the item layout bound with the item as its [variableId]
 * variable; a layout without a binding shows the item's text.
 */
class ListPickerDialog(context: Context) : Dialog(context) {

    fun interface ItemEventListener {
        fun onItemSelected(item: Any?, position: Int)
    }

    private var items: List<*>? = null
    private var pickerTitle: String? = null
    private var itemLayout = 0
    private var variableId = 0
    private var listener: ItemEventListener? = null

    fun setup(items: List<*>?, title: String?, itemLayout: Int, variableId: Int) {
        this.items = items
        this.pickerTitle = title
        this.itemLayout = itemLayout
        this.variableId = variableId
    }

    fun setItems(items: List<*>?) {
        this.items = items
    }

    fun setItemEventListener(listener: ItemEventListener?) {
        this.listener = listener
    }

    val isVisible: Boolean
        get() = isShowing

    /** Closes the dialog; [animated] is kept for the callers that ask for the closing animation. */
    fun dismiss(animated: Boolean) {
        dismiss()
    }

    override fun show() {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        val inflater = LayoutInflater.from(context)
        items?.forEachIndexed { position, item ->
            val binding = if (itemLayout != 0) DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, itemLayout, list, false) else null
            val row = if (binding != null) {
                binding.setVariable(variableId, item)
                binding.executePendingBindings()
                binding.root
            } else {
                TextView(context).apply {
                    text = item.toString()
                    setPadding(48, 32, 48, 32)
                }
            }
            row.setOnClickListener {
                dismiss()
                listener?.onItemSelected(item, position)
            }
            list.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val scroll = ScrollView(context)
        scroll.addView(list)
        setTitle(pickerTitle)
        setContentView(scroll)
        super.show()
    }
}
