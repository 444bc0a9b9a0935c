/*
 * Lists the options handed in by the caller and narrows them as the user types, matching
 * case-insensitively anywhere in each option's text. onCreate must run first: it reads the
 * options, wires the adapter and the search input, then pre-fills and applies the starting query.
 * After that, filter is the one place that changes both the list and the empty view. A tapped
 * option hides the keyboard and is handed to a DispatchRunnable 300 ms later; back also hides the
 * keyboard and plays the exit animation.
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
import br.com.dormerix.zonaazul.model.form.FormOption
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.ssa.R

/**
 * A quote form field's options ("OPTIONS_EXTRA"), filtered by the typed text ("SEARCH_QUERY" starts
 * it); picking one returns RESULT_OK with "SEARCH_EXTRA" (its text) and "VALUE_STRING_EXTRA" (its
 * id) (DispatchRunnable 22).
 */
class InsurerQuoteSearchValueActivity : BaseActivity4() {

    lateinit var binding: VehicleSearchModelActivity.Binding
    lateinit var adapter: BindingItemAdapter
    /**
     * Read once in onCreate; a missing extra gives an empty list, so every search then shows the
     * empty view.
     */
    private var options: List<FormOption> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_list)
        binding = VehicleSearchModelActivity.Binding(this)
        screenName = "insurance/form/search"
        modalTransition = true
        options = intent.getParcelableArrayListExtra<FormOption>("OPTIONS_EXTRA").orEmpty()
        adapter = BindingItemAdapter(this)
        adapter.itemClickListener = ItemClickListener { _, item, _ ->
            hideKeyboard()
            // The item reaches the DispatchRunnable only after a 300 ms delay, so the keyboard
            // hide has already been requested when it runs.
            DelayUtils.runDelayed(this, DispatchRunnable(22, this, item as FormOption), 300L, false)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.notFoundButton.visibility = View.GONE
        binding.backButton.setOnClickListener(SwitchClickListener(this, 18))
        binding.searchInput.setListener(object : SearchListener {
            override fun showHint(message: String?) {}
            override fun onSearchCleared() = filter(null)
            override fun showError(message: String?) = filter(message)
            override fun onTagSelected(flow: String?) {}
            override fun clearResults() {}
        })
        val query = intent.getStringExtra("SEARCH_QUERY")
        // Only a non-null query is written into the input; filter is still called right after, so
        // the list matches the query on open whether or not setText reaches the listener.
        query?.let { binding.searchInput.getInputText().setText(it) }
        filter(query)
    }

    /** Shows the options whose text holds [query]. */
    fun filter(query: String?) {
        // Example: options "Sim", "Não" and "Simples" with query "SIM" keep "Sim" and "Simples". A
        // null or empty query keeps them all, and an option with null text never matches a
        // non-empty query.
        val shown = if (query.isNullOrEmpty()) options else options.filter { it.text?.contains(query, true) == true }
        adapter.setItems(shown)
        // The empty view follows the shown list, not the full one.
        binding.emptyView.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun hideKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        hideKeyboard()
        // The keyboard is hidden before super closes the screen, and the exit animation is applied
        // after it.
        super.onBackPressed()
        applyExitAnimation()
    }
}
