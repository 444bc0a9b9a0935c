/*
 * Lets the user type or pick a family relation and returns it to the caller. A masked input sits
 * above a horizontal list of fixed options. filterRelations narrows that list by a
 * case-insensitive prefix, and onCreate calls it with null to show every option. The confirm
 * button returns whatever text the input holds, with RESULT_OK.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.jalravo.ssa.R
import activity.base.BaseActivity
import app.documents.RelationReceiver
import app.clicks.BaseBindingAdapter
import app.dispatch.AnalyticsTracker
import databinding.ValidateDocumentRelationBinding
import decoration.SpacingItemDecoration
import br.com.dormerix.zonaazul.utils.ViewUtils
import java.util.ArrayList
import java.util.Locale

class ValidateDocumentRelationActivity : BaseActivity() {

    /**
     * The keyboard submit listener and the item click listener each get their own new
     * RelationReceiver instead of this field.
     */
    private val receiver = RelationReceiver(this)

    private lateinit var binding: ValidateDocumentRelationBinding

    lateinit var inputText: FormMaskedInputView

    private var adapter: BaseBindingAdapter? = null

    public override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_validate_document_relation)

        this.setSupportActionBar(this.binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        this.inputText = this.binding.inputText

        this.inputText.setReceiver(this.receiver)

        // Focus is requested on both the wrapper view and its inner EditText.
        this.inputText.requestFocus()
        this.inputText.editText.requestFocus()

        this.inputText.setKeyboardSubmitListener(RelationReceiver(this))

        val adapter = BaseBindingAdapter(this, R.layout.item_relation, 210, null)
        adapter.itemClickListener = RelationReceiver(this)
        this.adapter = adapter

        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.setLayoutManager(layoutManager)
        // The first two spacing arguments are 10 dp converted to pixels, and the next two are 0.
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(ViewUtils.dpToPx(10f).toInt(), ViewUtils.dpToPx(10f).toInt(), 0, 0, false))
        binding.recyclerView.adapter = adapter

        this.binding.confirmButton.setOnClickListener {
            finishWithResult()
        }

        filterRelations(null)
    }

    public override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    /**
     * Does not call super and sets no result, so the caller receives RESULT_CANCELED.
     */
    public override fun onBackPressed() {
        this.finish()
        this.applyExitAnimation()
    }

    fun finishWithResult() {
        // Stores the text in this activity's own launching intent, which is then handed back as
        // the result data.
        intent.putExtra("relation", this.inputText.getText())
        this.setResult(Activity.RESULT_OK, intent)
        this.finish()
        this.applyExitAnimation()
    }

    fun filterRelations(query: String?) {
        // A null or empty query yields all 26 options.
        val relations = if (query != null && query.isNotEmpty()) {
            // Case-insensitive prefix match in the default locale: "ne" keeps Neta and Neto, while
            // "mae" does not match Mãe because accents are compared as written.
            getRelationOptions().filter { it.lowercase(Locale.getDefault()).startsWith(query.lowercase(Locale.getDefault())) }
        } else {
            getRelationOptions()
        }

        // A copy of the list is passed, and the call does nothing while adapter is still null.
        this.adapter?.setItems(ArrayList(relations))
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * Builds a new list on each call, so a caller that modifies it cannot change later
         * results.
         */
        fun getRelationOptions(): ArrayList<String> {
            val options = arrayListOf<String>()

            options.add("Avó")
            options.add("Avô")
            options.add("Cunhada")
            options.add("Cunhado")
            options.add("Enteada")
            options.add("Enteado")
            options.add("Filha")
            options.add("Filho")
            options.add("Genro")
            options.add("Irmã")
            options.add("Irmão")
            options.add("Madrasta")
            options.add("Mãe")
            options.add("Neta")
            options.add("Neto")
            options.add("Nora")
            options.add("Padastro")
            options.add("Pai")
            options.add("Prima")
            options.add("Primo")
            options.add("Sobrinha")
            options.add("Sobrinho")
            options.add("Sogra")
            options.add("Sogro")
            options.add("Tia")
            options.add("Tio")

            return options
        }
    }
}
