package br.com.dormerix.zonaazul.activity.valtanex

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.ItemBindingAdapter
import app.clicks.ItemClickListener
import app.valtanex.BaseValtaNexActivity
import br.com.jalravo.ssa.R
import br.com.jalravo.typeform.Answer
import br.com.jalravo.typeform.ChoiceAnswer
import br.com.jalravo.typeform.Field
import br.com.jalravo.typeform.FieldPropertyChoice
import br.com.jalravo.typeform.FieldType
import br.com.jalravo.typeform.LegalAnswer
import br.com.jalravo.typeform.YesNoAnswer

/**
 * A choice question of the form (multiple choice, yes/no or legal; UploadState's current field):
 * the field's choices in a list (ItemBindingAdapter 5; yes/no and legal fields offer "yes" and
 * "no"), one of them picked. The choice "other" takes a free text (searchText).
 * The form's tool bar and next button are the base's; the button submits the answer.
 */
class ValtaNexOptionsActivity : BaseValtaNexActivity() {

    var formField: Field? = null

    var selectedChoice: FieldPropertyChoice? = null

    /** The free text of the "other" choice. */
    @JvmField
    var searchText: String? = null

    lateinit var optionsAdapter: ItemBindingAdapter

    private lateinit var titleText: TextView

    private lateinit var optionsList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        bindLayout()
        super.onCreate(savedInstanceState)
        formField = currentField
        titleText.text = formField?.title ?: ""
        optionsAdapter = ItemBindingAdapter(this)
        optionsAdapter.setItems(choicesOf(formField))
        optionsAdapter.itemClickListener = ItemClickListener { _, item, _ ->
            selectedChoice = item as FieldPropertyChoice
            optionsAdapter.notifyDataSetChanged()
        }
        optionsList.layoutManager = LinearLayoutManager(this)
        optionsList.adapter = optionsAdapter
        setContentView(screenLayout)
    }

    /** The field's choices; a yes/no or legal field without its own offers "yes" and "no". */
    private fun choicesOf(field: Field?): List<FieldPropertyChoice> {
        val own = field?.properties?.choices
        if (!own.isNullOrEmpty() || (field?.type != FieldType.YES_NO && field?.type != FieldType.LEGAL)) return own.orEmpty()
        return listOf(
            FieldPropertyChoice("yes", "yes", getString(R.string.scr_option_yes)),
            FieldPropertyChoice("no", "no", getString(R.string.scr_option_no)),
        )
    }

    /** The screen: the base's tool bar on top, its button at the bottom, the question between. */
    override fun bindLayout() {
        val root = RelativeLayout(this)
        val toolbar = ComposeView(this).apply { id = View.generateViewId() }
        val button = ComposeView(this).apply { id = View.generateViewId() }
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        val pad = (24 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        titleText = TextView(this).apply {
            textSize = 22f
            setTextColor(0xFF212121.toInt())
        }
        optionsList = RecyclerView(this)
        content.addView(titleText, LinearLayout.LayoutParams(match, wrap))
        content.addView(optionsList, LinearLayout.LayoutParams(match, wrap).apply { topMargin = pad })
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
        val answer: Answer? = when {
            choice == null -> null
            formField?.type == FieldType.YES_NO -> YesNoAnswer(choice.id == "yes")
            formField?.type == FieldType.LEGAL -> LegalAnswer(choice.id == "yes")
            choice.id == "other" -> ChoiceAnswer(listOf(ChoiceAnswer.Choice(choice.ref, searchText ?: "")))
            else -> ChoiceAnswer(listOf(ChoiceAnswer.Choice(choice.ref, choice.label)))
        }
        validateAndSubmit(answer, formField)
    }
}
