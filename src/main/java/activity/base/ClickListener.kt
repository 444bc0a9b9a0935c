package activity.base

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.insurance.ui.BaseFormActivity
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet

/**
 * The register-code screen's clicks (kinds other than 0 of BaseFormActivity): the header's scan
 * button (0), the confirm button (1), the vehicle button (2) and the code field itself (3).
 */
class ClickListener(private val activity: BaseFormActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val binding = activity.getBinding()
        val sheet = activity.selectVehicleSheet as SelectVehicleBottomSheet
        when (kind) {
            0 -> {
                // The app has no scanner for these codes: the code is typed, so the button puts
                // the cursor in the code field with the keyboard up.
                if (sheet.open) sheet.close()
                val editText = binding.inputCode.editText
                editText.requestFocus()
                (activity.getSystemService("input_method") as InputMethodManager).showSoftInput(editText, 0)
            }
            1 -> {
                activity.hideKeyboard()
                activity.onCodeEntered(binding.inputCode.text)
            }
            2 -> {
                activity.hideKeyboard()
                sheet.open(activity.vehicle)
            }
            else -> {
                if (sheet.open) sheet.close()
            }
        }
    }
}
