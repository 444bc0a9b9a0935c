/*
 * Routes a text field's editor action to one of four screens chosen by kind, acting only on one
 * action id per kind: 5 for kind 0 and 6 for every other kind. It always returns false, so the
 * action is never reported as consumed and the field's default handling can still run.
 */
package app.ui2

import android.view.KeyEvent
import android.widget.TextView
import app.sheets.MaintenanceSelectPartsBottomSheet
import br.com.dormerix.zonaazul.activity.RedeemCodeActivity
import br.com.dormerix.zonaazul.activity.RegisterInfoActivity
import br.com.dormerix.zonaazul.view.FormMaskedInputView

class EditorActionHandler(val target: KeyEvent.Callback, val kind: Int) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                if (actionId == 5) {
                    (target as FormMaskedInputView).keyboardSubmitListener?.onViewClicked(v)
                }
            }
            1 -> {
                if (actionId == 6) {
                    if ((target as RedeemCodeActivity).binding.redeemButton.isEnabled) {
                        // Redeems only when the redeem button is enabled, so the keyboard action
                        // does no more than a tap on the button could.
                        target.redeemCode()
                    }
                }
            }
            2 -> {
                if (actionId == 6) {
                    val tmp = target as RegisterInfoActivity
                    val binding = tmp.binding
                    if (binding.confirmButton.isEnabled) {
                        val l = tmp.intent
                        val inputText = tmp.inputText
                        // Puts the typed document on the activity's own launching intent, returns
                        // that intent with result code -1, finishes, then applies the exit
                        // animation.
                        l.putExtra("document", inputText.text)
                        tmp.setResult(-1, tmp.intent)
                        tmp.finish()
                        tmp.applyExitAnimation()
                    }
                }
            }
            else -> {
                if (actionId == 6) {
                    val dlg = target as MaintenanceSelectPartsBottomSheet
                    // Focus is cleared before the keyboard is hidden.
                    dlg.binding.odometerEditText.clearFocus()
                    dlg.hideKeyboard()
                }
            }
        }
        return false
    }
}
