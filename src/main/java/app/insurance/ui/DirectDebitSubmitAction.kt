/*
 * Turns one no-argument function into four actions of the direct-debit quote screen, chosen by
 * kind: going back, opening the help combo, submitting the form and launching the bank search.
 * Submit reads the activity's formState and validates the outer and inner fields. It then builds
 * an InsurerFormAnswersBody and posts it on the default EventBus only when both checks pass. The
 * activity's selectVehicleSheet field holds the pre-checkout id here, which goes into the body and
 * is also passed as the bank search extra.
 */
package app.insurance.ui

import android.content.Intent
import android.util.Log
import android.view.inputmethod.InputMethodManager

import androidx.compose.runtime.MutableState

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteDirectDebitActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchBankActivity
import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import app.events.InsurerFormAnswersEvent2
import app.forms.BaseFieldState
import app.forms.FormFieldModel

class DirectDebitSubmitAction(
    val activity: InsurerQuoteDirectDebitActivity,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            activity.onBackPressed()
            Unit
        }
        1 -> {
            activity.getComboHelpSelector().showIn(activity, null)
            Unit
        }
        2 -> {
            // formState must hold a MutableState<FormFieldModel>; its current value is read again
            // each time it is used.
            val state = activity.formState as MutableState<FormFieldModel>
            val inputManager = activity.getSystemService("input_method") as InputMethodManager
            val view = activity.currentFocus
            // The keyboard is hidden only if some view has focus, because the window token comes
            // from that view.
            if (view != null) {
                inputManager.hideSoftInputFromWindow(view.windowToken, 0)
            }

            // the DIRECT_DEBIT field holds the inner form
            var innerForm: FormFieldModel? = null
            // Only the first DIRECT_DEBIT field's inner form is used. If there is none, innerForm
            // stays null and inner validation is skipped.
            val fields = state.value.fields
            val count = fields.size
            var i = 0
            while (i < count) {
                val field = fields[i] as BaseFieldState
                if (field.type() == "DIRECT_DEBIT") {
                    innerForm = field.innerForm()
                    break
                }
                i += 1
            }

            var isFormValid = true
            val allFields = state.value.fields
            val allCount = allFields.size
            var index = 0
            while (index < allCount) {
                val field = allFields[index] as BaseFieldState
                // A field fails only if it is both invalid and required, so invalid optional
                // fields pass. The first failure shows the error dialog and stops the scan.
                if (!field.isValid() && field.isRequired()) {
                    DialogHelper.showMessage(0, activity, activity.getString(R.string.insurer_form_error), activity.screenName)
                    isFormValid = false
                    break
                }
                index ++
            }

            var isInnerFormValid = true
            if (innerForm != null) {
                val innerFields = innerForm.fields
                val innerCount = innerFields.size
                var innerIndex = 0
                while (innerIndex < innerCount) {
                    val field = innerFields[innerIndex] as BaseFieldState
                    // The inner check runs even after the outer check failed, so when both fail
                    // the error dialog is shown twice.
                    if (!field.isValid() && field.isRequired()) {
                        DialogHelper.showMessage(0, activity, activity.getString(R.string.insurer_form_error), activity.screenName)
                        isInnerFormValid = false
                        break
                    }
                    innerIndex ++
                }
            }

            // The first outer field supplies both the map key and the bank code; an empty field
            // list makes first() throw.
            val event = (state.value.fields.first() as BaseFieldState).key()
            val innerData: MutableMap<String, Any?>? = if (innerForm != null) LinkedHashMap<String, Any?>(innerForm.answers()) else null
            val bankCodeValue = (state.value.fields.first() as BaseFieldState).value()
            // A String value is parsed with toInt, so it must be all digits or
            // NumberFormatException is thrown. Any other type, or null, gives null.
            val bankCode: Int? = if (bankCodeValue != null && bankCodeValue is String) ((state.value.fields.first() as BaseFieldState).value() as String).toInt() else null
            // bankCode is added to a copy of the inner answers. For example, key K with value
            // "237" and inner answers {a=1} give {K={a=1, bankCode=237}}. With no inner form the
            // map value is null and bankCode is dropped.
            innerData?.put("bankCode", bankCode)
            val data = mapOf(Pair(event, innerData))

            val insurerFormAnswersBody = InsurerFormAnswersBody(
                activity.vehicle?.registrationPlate,
                null,
                data,
                activity.selectVehicleSheet as Int?,
                null,
                null,
                null,
                null,
                null,
                null,
                null)
            // The loading indicator is shown before posting, and the event is kept on the
            // activity. Nothing is posted when either check fails.
            if (isFormValid && isInnerFormValid) {
                activity.showLoading()
                activity.answersEvent = InsurerFormAnswersEvent2(insurerFormAnswersBody)
                org.greenrobot.eventbus.EventBus.getDefault().post(activity.answersEvent)
            }

            // This is logged whether or not the form was sent.
            Log.i("FORM>>", "checkLogicMethod: " + " valid FORM:" + isFormValid + " valid INNER FORM:" + isInnerFormValid + "\ndata: " + state.value.answers() + "\ninnerData: " + (if (innerForm != null) innerForm.answers() else null) + "\nanswers: " + insurerFormAnswersBody)
            Unit
        }
        else -> {
            // The pre-checkout id is passed even when it is null, and the result comes back
            // through the activity's searchBankLauncher.
            val preCheckoutId = activity.selectVehicleSheet as Int?
            val intent = Intent(activity, InsurerQuoteSearchBankActivity::class.java)
            intent.putExtra("PRE_CHECKOUT_ID_EXTRA", preCheckoutId)
            activity.searchBankLauncher.launch(intent)
            activity.applyForwardTransition()
            Unit
        }
    }
}
