/*
 * Adapts one two-argument function to five actions of the credit-card quote screen, chosen by
 * kind. Kinds 0 and 1 render the screen's main and secondary composable content from a Composer
 * and an Int. The other kinds forward form events to the activity and return Unit.
 */
package app.insurance.ui

import androidx.compose.runtime.Composer

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteCreditCardActivity
import br.com.dormerix.zonaazul.model.form.FormField

import app.forms.FormFieldModel
import app.payload.FormPayload

class CreditCardActivityCallback(
    val activity: InsurerQuoteCreditCardActivity,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> InsurerQuoteCreditCardActivity.mainContent(activity, p1 as Composer, p2 as Int)
        1 -> InsurerQuoteCreditCardActivity.secondaryContent(activity, p1 as Composer, p2 as Int)
        2 -> {
            p1 as FormPayload
            p2 as FormFieldModel
            // The second argument is true only when the selected option index is 0.
            activity.handlePayload(p1, activity.selectedOption.intValue == 0)
            Unit
        }
        3 -> {
            p1 as FormField
            activity.onFieldChanged(p1, p2 as String?)
            Unit
        }
        else -> {
            p1 as String
            // The field key chooses the search; keys other than ZIPCODE and CHASSI do nothing.
            when (p2 as String?) {
                "ZIPCODE" -> activity.searchZipCode(p1)
                "CHASSI" -> activity.searchChassis(p1)
            }
            Unit
        }
    }
}
