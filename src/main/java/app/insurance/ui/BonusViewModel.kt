package app.insurance.ui

import android.os.Bundle
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import activity.base.BaseActivity4
import app.forms.FormFieldModel
import app.forms.InputFieldState
import br.com.dormerix.zonaazul.utils.ViewUtils

/**
 * The base of the insurer's quote forms (InsurerQuoteFormPortoCard): the form and its answers,
 * the loading overlay, and the numbers picked on the form's sheets: the bonus class (InsurerBonusSheet,
 * DeferredAction 24) and the wheel's number (InsurerNumberWheelBottomSheet, DeferredAction 27), each
 * written to the field named by [selectedKey] through [updateSelection]. A subclass sends the answers
 * in [submitAnswers].
 */
abstract class BonusViewModel : BaseActivity4() {

    /** The insurance journey's version, sent with the analytics events. */
    @JvmField var journeyVersion: String? = null

    /** The quote the form answers, when it answers one. */
    @JvmField var quoteId: String? = null

    @JvmField val loadingState: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val formState: MutableState<FormFieldModel?> = mutableStateOf(null)

    /** The key of the field a sheet was opened for. */
    @JvmField val selectedKey: MutableState<String?> = mutableStateOf(null)
    @JvmField val bonusClass: MutableIntState = mutableIntStateOf(0)
    @JvmField val wheelNumber: MutableIntState = mutableIntStateOf(0)

    /** The numbers picked on the sheets, by field key. */
    @JvmField val selections: HashMap<String, Int> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        journeyVersion = ViewUtils.getPreferences(this, "PREFS_UTILS").getString("INSURANCE_JOURNEY_VERSION", null)
        quoteId = intent.getStringExtra("quoteId")
    }

    /** Keeps [value] as the answer of the field [key] and shows [text] in it. */
    fun updateSelection(key: String, text: String, value: Int) {
        selections[key] = value
        formState.value?.fields?.firstOrNull { it.key() == key }?.let { field ->
            if (field is InputFieldState) field.text.value = text
        }
    }

    override fun showLoading() {
        loadingState.value = true
    }

    override fun hideLoading() {
        loadingState.value = false
    }

    /** Sends the form's answers. */
    abstract fun submitAnswers()
}
