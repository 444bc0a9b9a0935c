package br.com.dormerix.zonaazul.utils

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import br.com.jalravo.typeform.Field
import br.com.jalravo.typeform.Typeform

/**
 * The state the form screens share while one form is answered: the loaded form, the question on
 * screen and the flags their Compose content reads (the continue button, the screen's first
 * showing).
 */
object UploadState {

    /** The id of the form being answered. */
    @JvmField
    var formId: String? = null

    /** The analytics name of the form's screens. */
    @JvmField
    var screenName: String? = null

    /** The loaded form; null until it is initialised. */
    @JvmField
    val typeform: MutableState<Typeform?> = mutableStateOf(null)

    /** The question on screen. */
    @JvmField
    var currentField: Field? = null

    /**
     * Whether the question's button is shown: set from its button visibility mode, and brought up by
     * typing, the keyboard, a picked value or a finished upload ([buttonVisible], [isVisible] and
     * [uploadFinished] are this one state under the names those callers use).
     */
    @JvmField
    val showButton: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val buttonVisible: MutableState<Boolean> = showButton

    @JvmField
    val isVisible: MutableState<Boolean> = showButton

    /** Whether the current question's screen has already been shown (and logged). */
    @JvmField
    val screenShown: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val uploadFinished: MutableState<Boolean> = showButton
}
