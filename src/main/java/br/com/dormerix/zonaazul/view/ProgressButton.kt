package br.com.dormerix.zonaazul.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import br.com.jalravo.ssa.R

/**
 * A button that shows it is working: [startLoading] turns it off and shows the loading text in
 * place of its own until [stopLoading].
 */
class ProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    private var idleText: CharSequence? = null

    fun startLoading() {
        if (idleText == null) idleText = text
        isEnabled = false
        setText(R.string.msb_progress_button_loading)
    }

    fun stopLoading() {
        idleText?.let { text = it }
        idleText = null
        isEnabled = true
    }
}
