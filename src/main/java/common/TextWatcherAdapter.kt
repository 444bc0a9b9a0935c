package common

import android.text.Editable
import android.text.TextWatcher
import br.com.dormerix.zonaazul.activity.RegisterVehicleActivity

/**
 * The plate fields of the vehicle registration screen, by [kind]: 0 the start (three letters move
 * the typing to the end field), 1 the end. The confirm button stays enabled: confirming an invalid
 * plate shows the screen's plate error.
 */
class TextWatcherAdapter(private val activity: RegisterVehicleActivity, private val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> if (s != null && s.length == 3) activity.plateEndInput?.requestFocus()
        }
    }
}
