package activity.base

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.insurance.ui.BaseFormActivity
import app.ui2.ChoiceListener
import app.ui2.ViewClickListener

/**
 * The register-code screen's code field (kinds other than 0 of BaseFormActivity): its validity
 * enables the confirm button, the keyboard's submit confirms like that button, and the screen is
 * padded clear of the system bars and the keyboard.
 */
class FormInputListener(private val activity: BaseFormActivity) : ChoiceListener, ViewClickListener, OnApplyWindowInsetsListener {

    override fun onSelected(inputText: String?, itemIndex: Int, displayText: String?, isHidden: Boolean) {
        activity.getBinding().firstButton.isEnabled = isHidden
    }

    override fun onViewClicked(viewClicked: View?) {
        val binding = activity.getBinding()
        if (binding.firstButton.isEnabled) {
            activity.hideKeyboard()
            activity.onCodeEntered(binding.inputCode.text)
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return WindowInsetsCompat.CONSUMED
    }
}
