package app.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import java.math.BigDecimal
import java.text.NumberFormat

/**
 * Keeps a money field formatted while the user types: the digits typed are read as cents and shown
 * after [prefix] with the Brazilian separators, so typing 1, 2, 3, 4 shows "R$ 12,34".
 */
class CurrencyTextWatcher(private val editText: EditText, private val prefix: String) : TextWatcher {

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // setText below calls this watcher again; that call is skipped.
        if (formatting || s == null) return
        val digits = s.filter { it.isDigit() }.toString()
        val cents = if (digits.isEmpty()) BigDecimal.ZERO else BigDecimal(digits)
        val number = NumberFormat.getNumberInstance(CurrencyFormatter.locale).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }
        val text = prefix + number.format(cents.movePointLeft(2))
        if (text == s.toString()) return
        formatting = true
        editText.setText(text)
        editText.setSelection(text.length)
        formatting = false
    }
}
