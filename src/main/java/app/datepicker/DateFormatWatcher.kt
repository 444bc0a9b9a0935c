package app.datepicker

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.state.DispatchRunnable
import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat
import java.text.ParseException

/**
 * Checks the date typed into [textInputLayout] against [dateFormat]. Text that does not parse is
 * reported a second after the last key (DispatchRunnable 27): the field shows the expected format
 * with an example, and [callback] hears of the invalid date.
 */
class DateFormatWatcher(
    val textInputLayout: TextInputLayout,
    val dateFormat: DateFormat,
    val callback: Callback,
) : TextWatcher {
    /** Told when the typed text is not a date. */
    fun interface Callback {
        fun onInvalidDate()
    }

    val editText: EditText = textInputLayout.editText!!
    private var pending: Runnable? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        pending?.let { editText.removeCallbacks(it) }
        pending = null
        textInputLayout.error = null
        val text = s?.toString() ?: return
        if (text.isEmpty()) return
        try {
            dateFormat.isLenient = false
            dateFormat.parse(text)
        } catch (e: ParseException) {
            val report = DispatchRunnable(27, this, text)
            pending = report
            editText.postDelayed(report, 1000L)
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
