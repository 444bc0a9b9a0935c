/*
 * Keeps the password sheet's submit area in step with window insets and input. On each insets
 * change it sets bottomContainer's bottom margin and animates submitButton in or out. On selection
 * events from input_password it enables submitButton only when at least two characters are
 * entered.
 */
package app.sheets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.h2_2
import br.com.jalravo.ssa.R
import app.ui2.ChoiceListener

class PasswordInputWatcher(private val screen: PasswordBottomSheet) : ChoiceListener, OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        val visibleInsets = windowInsetsCompat.r(h2_2.c())
        val navigationInsets = windowInsetsCompat.e(h2_2.c())
        val keyboardInsets = windowInsetsCompat.e(h2_2.f())

        val v = screen.binding.bottomContainer
        val l = screen.binding.submitButton

        (v.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = if (visibleInsets) navigationInsets.d else keyboardInsets.d
        // Reassigning the same params object makes the view request a new layout with the changed
        // margin.
        v.layoutParams = v.layoutParams

        l.animate()
            .translationY(if (visibleInsets) 0f else l.height.toFloat())
            .alpha(if (visibleInsets) 1f else 0f)
            .setDuration(200)
            .start()

        // The insets are returned unchanged, so they are not consumed here.
        return windowInsetsCompat
    }

    override fun onSelected(selectionType: String?, inputId: Int, value: String?, isValid: Boolean) {
        if (inputId == R.id.input_password) {
            // A null text counts as length 0. For example, "a" leaves the button disabled and "ab"
            // enables it.
            screen.binding.submitButton.isEnabled = (screen.maskedInput?.text?.length ?: 0) > 1
        }
    }
}
