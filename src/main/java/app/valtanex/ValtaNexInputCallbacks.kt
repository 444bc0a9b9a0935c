/*
 * Routes the input activity's speech results, text changes and window-inset changes into its view
 * binding and into the shared UploadState and KeyboardVisibilityState flags. Text changes can
 * switch the document mask and show the action button once. Inset changes record whether the
 * keyboard is visible, then scroll, pad and move the footer to match. The keyboard path and the
 * text path both only ever set the global buttonVisible flag to true.
 */
package app.valtanex

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import app.ui.KeyboardVisibilityState
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexInputActivity
import br.com.dormerix.zonaazul.utils.UploadState
import br.com.jalravo.ssa.R
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** Callbacks of [ValtaNexInputActivity] for speech input results, input text changes and window insets. */
class ValtaNexInputCallbacks(val activity: ValtaNexInputActivity) :
    app.ui2.ChoiceListener,
    app.ui2.InputHost,
    ActivityResultCallback<ActivityResult>,
    OnApplyWindowInsetsListener {

    override fun onActivityResult(result: ActivityResult) {
        // Only when result.resultCode is -1 is the first speech result put into the input and the
        // voice flag cleared.
        if (result.resultCode == -1) {
            // Takes the first entry of the recognizer's RESULTS extra; if the intent or the extra
            // is missing, the value is null.
            val speechRecognizerResult = result.data?.getStringArrayListExtra("android.speech.extra.RESULTS")?.get(0)
            activity.binding.input.setText(speechRecognizerResult)
            activity.binding.input.listening = false
        }
    }

    override fun onSelected(text: String?, id: Int, value: String?, isDigit: Boolean) {
        if (id == R.id.input) {
            if (this.activity.field?.ref == "document") {
                // Chooses the mask from the text length: 11 characters keep "###.###.###-###",
                // while 12 or more switch to "##.###.###/####-##".
                val mask2 = if (text != null && text.length > 11) "##.###.###/####-##" else "###.###.###-###"
                // Replaces only a mask that already exists and differs, so an unmasked input stays
                // unmasked and the same mask is not assigned again.
                if ((this.activity.binding.input.mask != null) && (this.activity.binding.input.mask != mask2)) {
                    this.activity.binding.input.mask = mask2
                }
            }
            // The buttonShown guard makes this run at most once per activity, on the first
            // non-empty text.
            if (!this.activity.buttonShown && !text.isNullOrEmpty()) {
                val field = this.activity.field
                val props = field?.properties
                val typeform = props?.buttonVisibilityMode
                UploadState.buttonVisible.value = true
                this.activity.buttonShown = true
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val keyboardInsets = insets.isVisible(WindowInsetsCompat.Type.ime())
        this.activity.keyboardVisible = keyboardInsets
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val strokeInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        KeyboardVisibilityState.keyboardVisible.value = this.activity.keyboardVisible
        // With the keyboard up the view scrolls to the content's bottom edge; otherwise it goes
        // back to the top.
        this.activity.binding.scrollView.smoothScrollTo(0, if (this.activity.keyboardVisible) { activity.binding.content.bottom } else { 0 })
        // Focus is dropped only when the keyboard hides outside of speech input, so closing the
        // keyboard for voice entry keeps the focus.
        if (!this.activity.keyboardVisible && !this.activity.binding.input.listening) {
            this.activity.inputFocused = false
        }
        if (this.activity.keyboardVisible && !UploadState.buttonVisible.value) {
            UploadState.buttonVisible.value = true
        }
        // Bottom padding adds the navigation-bar and keyboard inset heights, e.g. 48 + 800 = 848
        // px, so the content can scroll above both.
        this.activity.binding.scrollView.setPadding(0, 0, 0, if (this.activity.keyboardVisible) { strokeInsets.bottom + systemInsets } else { 0 })
        val footer = this.activity.binding.footer
        val footerParams = footer.layoutParams as ViewGroup.MarginLayoutParams
        // A hidden keyboard leaves the footer above the navigation bar; a visible one lifts it by
        // the keyboard inset.
        val bottomMargin = if (!this.activity.keyboardVisible) { strokeInsets.bottom } else { systemInsets }
        footerParams.bottomMargin = bottomMargin
        footer.layoutParams = footerParams
        // The insets are returned unchanged, so nothing is consumed here.
        return insets
    }
}
