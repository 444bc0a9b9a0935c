/*
 * Serves the insurer screen in two roles. As an activity-result callback it forwards results to
 * BaseInsurerActivity.handleActivityResult, and as an item listener it handles taps on FormOption
 * rows.
 */
package app.insurance.ui

import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultCallback

import app.dispatch.AnalyticsTracker
import br.com.dormerix.zonaazul.model.Comparable
import br.com.dormerix.zonaazul.model.form.FormOption
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import app.ui2.ItemSelectedListener

class FormOptionClickListener(val screen: BaseInsurerActivity) : ActivityResultCallback<i.a_2>, ItemSelectedListener {
    override fun onActivityResult(result: i.a_2) {
        BaseInsurerActivity.handleActivityResult(screen, result)
    }

    override fun onItemSelected(view: View, comparable: Comparable?) {
        val option = comparable as FormOption
        // The zip search row only updates the search text; every other row answers the field that
        // is currently selected.
        if (option.id == "SEARCH_ZIP_CODE") {
            screen.zipCodeSearch.value = option.text
        } else {
            val activity = screen
            // The option id is passed as the selected value, except when the id equals "state", in
            // which case null is passed.
            activity.selectOption(activity.selectedField.value as String?, option.text, if (option.id == "state") null else option.id)
            val dataMap = Bundle().apply {
                putString("item", option.text)
                putString("journey_version", activity.journeyVersion ?: "")
            }
            // The event name is list_select_ followed by the normalised title of the current form;
            // the event carries the item text and the journey version.
            AnalyticsTracker.getInstance(activity).logEvent(dataMap, "list_select_" + CurrencyFormatter.normalize(activity.currentForm().title, true))
        }
    }
}
