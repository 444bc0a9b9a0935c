/*
 * Shows one dropdown question: a title and a tappable field with a hint, between the base's tool
 * bar and button. onCreate first builds the views in bindLayout. After the base's onCreate it
 * reads the current field, fills the title and builds the choice sheet once from the field's
 * choices. A pick in the sheet sets selectedChoice and the field's text, and onPrepareTransition
 * turns that pick, or its absence, into the answer for validateAndSubmit.
 */
package br.com.dormerix.zonaazul.activity.valtanex

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.sheets.ActionClickListener
import app.valtanex.BaseValtaNexActivity
import br.com.jalravo.ssa.R
import br.com.jalravo.typeform.ChoiceAnswer
import br.com.jalravo.typeform.Field
import br.com.jalravo.typeform.FieldPropertyChoice
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A dropdown question of the form (UploadState's current field): tapping the field opens a sheet
 * with the field's choices (ActionClickListener), and the chosen one is the answer.
 * The form's tool bar and next button are the base's; the button submits the answer.
 */
class ValtaNexDropdownActivity : BaseValtaNexActivity() {

    var formField: Field? = null

    /**
     * Null until a row of the sheet is picked; a later pick replaces the earlier one.
     */
    var selectedChoice: FieldPropertyChoice? = null

    lateinit var dropdownBottomSheet: BottomSheetDialog

    private lateinit var titleText: TextView

    private lateinit var selectedText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        bindLayout()
        super.onCreate(savedInstanceState)
        formField = currentField
        titleText.text = formField?.title ?: ""
        // Missing properties or choices give an empty list, so the sheet has no rows and
        // selectedChoice stays null.
        dropdownBottomSheet = createSheet(formField?.properties?.choices.orEmpty())
        setContentView(screenLayout)
    }

    /** The sheet listing the choices; picking one shows it in the field and closes the sheet. */
    private fun createSheet(choices: List<FieldPropertyChoice>): BottomSheetDialog {
        val sheet = BottomSheetDialog(this)
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, choices.map { it.label ?: "" })
        // The row position indexes the same list the adapter was built from, so position 0 is
        // choices[0]; a choice with a null label shows as an empty row.
        list.setOnItemClickListener { _, _, position, _ ->
            selectedChoice = choices[position]
            selectedText.text = choices[position].label
            sheet.dismiss()
        }
        sheet.setContentView(list)
        return sheet
    }

    /** The screen: the base's tool bar on top, its button at the bottom, the question between. */
    override fun bindLayout() {
        val root = RelativeLayout(this)
        // Generated ids let the content's BELOW and ABOVE rules refer to the tool bar and the
        // button.
        val toolbar = ComposeView(this).apply { id = View.generateViewId() }
        val button = ComposeView(this).apply { id = View.generateViewId() }
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            // Converts dp to pixels: at density 2.0, 24 dp gives 48 px, and toInt drops any
            // fraction.
            val pad = (24 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        titleText = TextView(this).apply {
            textSize = 22f
            // In Kotlin 0xFF212121 is a Long literal, so toInt is needed to pass it as an ARGB
            // Int.
            setTextColor(0xFF212121.toInt())
        }
        selectedText = TextView(this).apply {
            // The hint shows until a pick sets the text.
            hint = getString(R.string.scr_dropdown_hint)
            textSize = 18f
            setTextColor(0xFF212121.toInt())
            setBackgroundColor(0xFFEEEEEE.toInt())
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            setOnClickListener(ActionClickListener(this@ValtaNexDropdownActivity, 10))
        }
        content.addView(titleText, LinearLayout.LayoutParams(match, wrap))
        content.addView(selectedText, LinearLayout.LayoutParams(match, wrap).apply { topMargin = (24 * resources.displayMetrics.density).toInt() })
        root.addView(toolbar, RelativeLayout.LayoutParams(match, wrap).apply { addRule(RelativeLayout.ALIGN_PARENT_TOP) })
        root.addView(button, RelativeLayout.LayoutParams(match, wrap).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) })
        root.addView(content, RelativeLayout.LayoutParams(match, match).apply {
            addRule(RelativeLayout.BELOW, toolbar.id)
            addRule(RelativeLayout.ABOVE, button.id)
        })
        toolbarView = toolbar
        bottomButtonView = button
        screenLayout = root
    }

    override fun onPrepareTransition() {
        val choice = selectedChoice
        // With no pick the answer is null; otherwise it holds just the chosen choice's ref and
        // label.
        val answer = if (choice == null) null else ChoiceAnswer(listOf(ChoiceAnswer.Choice(choice.ref, choice.label)))
        validateAndSubmit(answer, formField)
    }
}
