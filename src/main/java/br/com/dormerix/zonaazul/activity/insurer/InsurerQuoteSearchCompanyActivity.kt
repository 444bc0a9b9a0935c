/*
 * Binds activity_search_list through VehicleSearchModelActivity.Binding, then posts an
 * InsurerRequest on the EventBus. The reply event that matches that request by identity fills the
 * full insurer list, which is then filtered by whatever text the search box holds. The search
 * listener refilters on clear and on text arriving through showError. Tapping an insurer hides the
 * keyboard and runs DispatchRunnable 21 after 300 ms. Back also hides the keyboard and closes with
 * a slide-down animation.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import activity.base.BaseActivity4
import app.clicks.ItemClickListener
import app.dialog.listeners.SwitchClickListener
import app.state.DispatchRunnable
import app.ui.adapter.BindingItemAdapter
import app.ui2.SearchListener
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity
import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import event.InsurerErrorEvent
import event.InsurerRequest
import event.InsurerResponseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The quote form's insurer field ("comboId" names the field): the insurers, filtered by the typed
 * text ("SEARCH_QUERY" starts it); picking one returns RESULT_OK with "SEARCH_EXTRA" (its name),
 * "VALUE_INT_EXTRA" (its id) and "comboId" (DispatchRunnable 21).
 */
class InsurerQuoteSearchCompanyActivity : BaseActivity4() {

    /**
     * Set in onCreate right after setContentView, because the binding looks up views of that
     * layout.
     */
    lateinit var binding: VehicleSearchModelActivity.Binding
    lateinit var adapter: BindingItemAdapter
    /**
     * The "comboId" extra; null when the launcher did not send it.
     */
    var comboId: String? = null
    /**
     * The full list from the last matching reply; filter only narrows what the adapter shows and
     * never changes it.
     */
    private var insurers: List<Insurer> = emptyList()
    /**
     * Replies are matched to this exact object, so answers to other screens' InsurerRequests are
     * ignored.
     */
    private var request: InsurerRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_list)
        binding = VehicleSearchModelActivity.Binding(this)
        screenName = "insurance/form/insurer"
        modalTransition = true
        comboId = intent.getStringExtra("comboId")
        adapter = BindingItemAdapter(this)
        adapter.itemClickListener = ItemClickListener { _, item, _ ->
            hideKeyboard()
            // The click runs only after the keyboard hide call, with the item cast to Insurer; the
            // adapter must hold Insurer items for the cast to hold.
            DelayUtils.runDelayed(this, DispatchRunnable(21, this, item as Insurer), 300L, false)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.notFoundButton.visibility = View.GONE
        binding.backButton.setOnClickListener(SwitchClickListener(this, 17))
        // Text given to showError is used as the query, and a clear shows the whole list; hints,
        // tags and clearResults do nothing here.
        binding.searchInput.setListener(object : SearchListener {
            override fun showHint(message: String?) {}
            override fun onSearchCleared() = filter(null)
            override fun showError(message: String?) = filter(message)
            override fun onTagSelected(flow: String?) {}
            override fun clearResults() {}
        })
        // Prefilled before any reply while insurers is still empty; the filter run on the reply
        // applies this text to the loaded list.
        intent.getStringExtra("SEARCH_QUERY")?.let { binding.searchInput.getInputText().setText(it) }
        binding.loading.show()
        // A new request object is made on each onCreate, which is what the identity checks in both
        // onEvent handlers compare against.
        request = InsurerRequest()
        EventBus.getDefault().post(request)
    }

    @Subscribe
    fun onEvent(event: InsurerResponseEvent) {
        if (event.request !== request) return
        binding.loading.hide()
        // A null insurer list from the reply is treated as empty.
        insurers = event.insurers.orEmpty()
        // Refiltering by the box's current text keeps anything typed while loading.
        filter(binding.searchInput.getInputText().text?.toString())
    }

    @Subscribe
    fun onEvent(event: InsurerErrorEvent) {
        if (event.request !== request) return
        binding.loading.hide()
        DialogHelper.showError(this, event, 1, screenName)
    }

    /** Shows the insurers whose name holds [query]. */
    fun filter(query: String?) {
        // Case-insensitive substring match; insurers with a null name never match. The query "alf"
        // keeps both "Alfa" and "ALFA Auto".
        val shown = if (query.isNullOrEmpty()) insurers else insurers.filter { it.name?.contains(query, true) == true }
        adapter.setItems(shown)
        // The empty view appears only once loading is hidden, so an empty list shown before the
        // reply arrives is not reported as no results.
        binding.emptyView.visibility = if (shown.isEmpty() && !binding.loading.isVisible) View.VISIBLE else View.GONE
    }

    private fun hideKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /** The modal's close: the screen slides down. */
    fun applyCloseTransition() {
        // 0 gives the screen underneath no enter animation, while this one slides out downward.
        overridePendingTransition(0, R.anim.slide_out_down)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The keyboard is hidden before finishing, and the transition is overridden right after
        // super.onBackPressed finishes the screen, so it applies to that exit.
        hideKeyboard()
        super.onBackPressed()
        applyCloseTransition()
    }
}
