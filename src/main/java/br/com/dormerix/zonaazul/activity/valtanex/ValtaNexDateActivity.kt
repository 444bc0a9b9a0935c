package br.com.dormerix.zonaazul.activity.valtanex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.dispatch5.SwitchFunction
import app.sheets.ActionClickListener
import app.valtanex.BaseValtaNexActivity
import br.com.jalravo.ssa.R
import br.com.jalravo.typeform.DateAnswer
import br.com.jalravo.typeform.Field
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * A date question of the form (UploadState's current field): tapping the date opens the date
 * picker (ActionClickListener 9), and the picked day fills the day, month and year (SwitchFunction
 * 15). The answer is the date as "yyyy-MM-dd".
 * The form's tool bar and next button are the base's; the button submits the answer.
 */
class ValtaNexDateActivity : BaseValtaNexActivity() {

    /** The views the picker's answer fills. */
    class Binding(root: View) {
        @JvmField val title: TextView = root.findViewById<TextView>(R.id.valta_nex_date_title)!!
        @JvmField val dateField: View = root.findViewById<View>(R.id.valta_nex_date_field)!!
        @JvmField val dayText: TextView = root.findViewById<TextView>(R.id.valta_nex_date_day)!!
        @JvmField val monthText: TextView = root.findViewById<TextView>(R.id.valta_nex_date_month)!!
        @JvmField val yearText: TextView = root.findViewById<TextView>(R.id.valta_nex_date_year)!!
    }

    lateinit var binding: Binding

    var formField: Field? = null

    /** The picked day (UTC), null until one is picked. */
    var calendar: Calendar? = null

    var datePicker: MaterialDatePicker<Long>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        bindLayout()
        super.onCreate(savedInstanceState)
        formField = currentField
        binding.title.text = formField?.title ?: ""
        datePicker = MaterialDatePicker.Builder.datePicker().setTitleText(formField?.title ?: "").build()
        binding.dateField.setOnClickListener(ActionClickListener(this, 9))
        setContentView(screenLayout)
    }

    /** The screen: the base's tool bar on top, its button at the bottom, the question between. */
    override fun bindLayout() {
        val root = RelativeLayout(this)
        val toolbar = ComposeView(this).apply { id = View.generateViewId() }
        val button = ComposeView(this).apply { id = View.generateViewId() }
        val content = LayoutInflater.from(this).inflate(R.layout.activity_zul_form_date, root, false)
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        root.addView(toolbar, RelativeLayout.LayoutParams(match, wrap).apply { addRule(RelativeLayout.ALIGN_PARENT_TOP) })
        root.addView(button, RelativeLayout.LayoutParams(match, wrap).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) })
        root.addView(content, RelativeLayout.LayoutParams(match, match).apply {
            addRule(RelativeLayout.BELOW, toolbar.id)
            addRule(RelativeLayout.ABOVE, button.id)
        })
        binding = Binding(content)
        toolbarView = toolbar
        bottomButtonView = button
        screenLayout = root
    }

    /** The picker's choice (UTC midnight of the day, in milliseconds). */
    fun onDateSelected(selection: Long?) {
        if (selection != null) SwitchFunction(target = this, kind = 15).invoke(selection)
    }

    override fun onPrepareTransition() {
        val day = calendar?.let {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("UTC")
            DateAnswer(format.format(it.time))
        }
        validateAndSubmit(day, formField)
    }
}
