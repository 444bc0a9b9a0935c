package app.ui.listeners

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CalendarView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.DialogFragment
import app.insurance.ui.DismissListener
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The date picker sheet that PickerClickDispatcher and PickerStateNotifier reach: a calendar or a
 * typed date, a header with the date picked, the mode toggle (kind 2), confirm (kind 0: the
 * dismiss listeners get the selection) and cancel (kind 1).
 */
class DatePickerSheet : DialogFragment() {

    /** The picked day, as UTC midnight milliseconds; null while none is picked. */
    class DateSelector {
        @JvmField
        var selectedDate: Long? = null
    }

    private val selector = DateSelector()

    /** Told the selection (a Long or null) when the sheet closes by confirming. */
    @JvmField
    val dismissListeners = LinkedHashSet<DismissListener>()

    /** Told the click when the sheet is cancelled. */
    @JvmField
    val confirmListeners = LinkedHashSet<View.OnClickListener>()

    lateinit var confirmButton: Button

    lateinit var toggleButton: ToggleButton

    /** 0: calendar, 1: typed date. */
    @JvmField
    var inputMode = 0

    private lateinit var header: TextView
    private lateinit var calendar: CalendarView
    /** The typed date (dd/MM/yyyy), shown in the text input mode. */
    lateinit var typed: EditText

    fun getDateSelector(): DateSelector = selector

    fun getHeaderText(): String = selector.selectedDate?.let { format().format(it) } ?: ""

    fun updateHeader(text: String) {
        header.text = text
    }

    /** Shows the input of the current mode. */
    fun refreshPicker() {
        calendar.visibility = if (inputMode == 0) View.VISIBLE else View.GONE
        typed.visibility = if (inputMode == 1) View.VISIBLE else View.GONE
    }

    private fun format() = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }

    private fun select(date: Long?) {
        selector.selectedDate = date
        PickerStateNotifier(this, 0).onSelectionChanged(date)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        header = TextView(context)
        calendar = CalendarView(context)
        typed = EditText(context).apply { hint = "dd/mm/aaaa" }
        toggleButton = ToggleButton(context)
        confirmButton = Button(context).apply { text = "OK" }
        val cancel = Button(context).apply { text = "Cancelar" }
        calendar.setOnDateChangeListener { _, year, month, day ->
            select(format().parse(String.format(Locale.ROOT, "%02d/%02d/%04d", day, month + 1, year))?.time)
        }
        typed.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                select(if (text.length == 10) runCatching { format().apply { isLenient = false }.parse(text)?.time }.getOrNull() else null)
            }
        })
        confirmButton.setOnClickListener(PickerClickDispatcher(this, 0))
        cancel.setOnClickListener(PickerClickDispatcher(this, 1))
        toggleButton.setOnClickListener(PickerClickDispatcher(this, 2))
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(header)
            addView(toggleButton)
            addView(calendar)
            addView(typed)
            addView(confirmButton)
            addView(cancel)
        }
        select(null)
        refreshPicker()
        return Dialog(context).apply { setContentView(root) }
    }
}
