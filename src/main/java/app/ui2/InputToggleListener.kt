/*
 * Handles taps on a FormMaskedInputView's toggle buttons: kind 0 flips speech input and any other
 * kind flips password visibility. For speech, the new listening state decides whether the
 * recognizer is launched or text-to-speech is stopped. The same state decides whether the keyboard
 * is hidden or shown again, which happens only if the keyboard was visible or marked for restore.
 */
package app.ui2

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.valtanex.ValtaNexInputCallbacks
import br.com.dormerix.zonaazul.view.FormMaskedInputView

class InputToggleListener(val target: FormMaskedInputView, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                target.listening = !target.listening
                target.binding.setListening(target.listening)
                val e3 = target.speechListener
                val flag = target.listening
                // speechListener must be a ValtaNexInputCallbacks or this cast throws; the
                // activity it holds owns the launcher, the speech engine and the keyboard state.
                val valtaNexInputActivity = (e3 as ValtaNexInputCallbacks).activity
                if (flag) {
                    val m = valtaNexInputActivity.speechViewModel.startForResult
                    // Asks the recognizer for free-form speech in pt-BR only, with a prompt shown
                    // to the user.
                    Intent("android.speech.action.RECOGNIZE_SPEECH").apply {
                        putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                        putExtra("android.speech.extra.LANGUAGE", "pt-BR")
                        putExtra("android.speech.extra.LANGUAGE_PREFERENCE", "pt-BR")
                        putExtra("android.speech.extra.ONLY_RETURN_LANGUAGE_PREFERENCE", "pt-BR")
                        putExtra("android.speech.extra.PROMPT", "Fale para escrever")
                    }.let { intent ->
                        m.launch(intent)
                    }
                } else {
                    val tts = valtaNexInputActivity.speechViewModel
                    val textToSpeech = tts.textToSpeechEngine
                    // Turning listening off stops any speech currently being read aloud.
                    textToSpeech.stop()
                }
                val n = valtaNexInputActivity.keyboardVisible
                val o = valtaNexInputActivity.restoreKeyboard
                // Example: if the keyboard is visible when listening starts, restoreKeyboard
                // becomes true and the keyboard is hidden, so turning listening off later shows it
                // again; with both flags false the keyboard is left alone.
                if (n || o) {
                    if (flag) {
                        valtaNexInputActivity.restoreKeyboard = n
                        val m2 = valtaNexInputActivity.binding
                        valtaNexInputActivity.hideKeyboard(m2.input)
                    } else {
                        val m2 = valtaNexInputActivity.binding
                        val it = m2.input.editText
                        if (it != null) {
                            val systemService = valtaNexInputActivity.getSystemService("input_method") as InputMethodManager
                            (systemService as InputMethodManager).showSoftInput(it, 1)
                        }
                    }
                }
                Log.i("HERE>>", "updateInput: $flag")
            }
            else -> {
                target.passwordHidden = !target.passwordHidden
                target.binding.setPasswordHidden(target.passwordHidden)
                // The binding's hidden flag is updated first, then input type 128 is applied while
                // hidden and 524320 while shown.
                if (target.passwordHidden) {
                    target.binding.setInputType(128)
                } else {
                    target.binding.setInputType(524320)
                }
            }
        }
    }
}
