/*
 * Searches vehicle models on the service as the user types, then passes the chosen year's result
 * on to this screen's caller. Each call to searchModels cancels the job kept in searchJob before
 * it starts another, so only the latest query can fill the adapter. onCreate wires the list, the
 * search input and any pre-filled query. A tapped model hides the keyboard and then runs
 * DispatchRunnable 23 at once. yearLauncher is registered at construction and finishes this screen
 * when the year screen answers RESULT_OK with data.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import activity.base.BaseActivity4
import app.clicks.ItemClickListener
import app.dialog.listeners.SwitchClickListener
import app.handlers.ActionDispatcher
import app.state.DispatchRunnable
import app.ui.adapter.BindingItemAdapter
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity
import br.com.dormerix.zonaazul.model.FipeVehicleModel
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import services.InsuranceService

/**
 * The insurance quote's vehicle model search (InsurerDashboardActivity opens it with "MODEL_QUERY"
 * and "REQUEST_CODE" 132): the typed text is searched on the insurance service (ActionDispatcher's
 * SearchListener calls [searchModels]); a model opens its years (DispatchRunnable 23), and the
 * year's model value comes back as RESULT_OK with "MODEL_EXTRA" and the caller's "REQUEST_CODE".
 */
class InsurerQuoteSearchVehicleModelActivity : BaseActivity4() {

    companion object {
        /** Searches the models for [query]; an empty query clears the list. */
        @JvmStatic
        fun searchModels(activity: InsurerQuoteSearchVehicleModelActivity, query: String?) {
            activity.searchJob?.cancel()
            // A null or empty query cancels any running search, empties the list and hides the
            // empty view without calling the service.
            if (query.isNullOrEmpty()) {
                activity.adapter.setItems(emptyList<FipeVehicleModel>())
                activity.binding.emptyView.visibility = View.GONE
                return
            }
            // The indicator is shown before the launch; the job hides it again only after its
            // response is in and it has passed the cancellation check.
            activity.binding.loading.show()
            activity.searchJob = activity.lifecycleScope.launch {
                // Any failure of the call, a network error included, becomes a null response and
                // so leads to the generic error dialog below.
                val response = runCatching { activity.service.searchVehicleModels(query) }.getOrNull()
                // Throws if a newer search or the lifecycle cancelled this job, so a stale
                // response never touches the list or shows an error. This also covers a
                // cancellation that runCatching swallowed above.
                ensureActive()
                activity.binding.loading.hide()
                if (response != null && response.isSuccessful) {
                    // A successful response with no body counts as no models, which shows the
                    // empty view.
                    val models = response.body().orEmpty()
                    activity.adapter.setItems(models)
                    activity.binding.emptyView.visibility = if (models.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    DialogHelper.showGenericError(activity, activity.screenName)
                }
            }
        }
    }

    lateinit var binding: VehicleSearchModelActivity.Binding
    lateinit var adapter: BindingItemAdapter
    /**
     * Built once, on first access, from the app component, so the first search pays for creating
     * it.
     */
    val service: InsuranceService by lazy {
        (application as App).component.serviceBuilder(R.string.base_url, 60).create(InsuranceService::class.java)
    }
    /**
     * From the "comboId" extra; null when the caller sent none.
     */
    var comboId: String? = null
    /**
     * Read from the PREFS_UTILS preferences; null when the key is absent.
     */
    var journeyVersion: String? = null
    /**
     * The running search, if any, kept so the next call to searchModels can cancel it.
     */
    private var searchJob: Job? = null

    /** The year screen: its model value goes back to this screen's caller. */
    val yearLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // If the year screen is cancelled or returns no data, this screen stays open for
            // another pick.
            if (result.resultCode == RESULT_OK && data != null) {
                intent.putExtra("MODEL_EXTRA", data.getParcelableExtra<android.os.Parcelable>("MODEL_EXTRA"))
                // Keeps the caller's own request code in the result and falls back to 132 when
                // none was sent; for example, a caller that sent 140 gets 140 back.
                intent.putExtra("REQUEST_CODE", intent.getIntExtra("REQUEST_CODE", 132))
                // The result carries this screen's own intent, so any extras the caller put in it
                // come back too.
                setResult(RESULT_OK, intent)
                finish()
                applyExitAnimation()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_list)
        binding = VehicleSearchModelActivity.Binding(this)
        screenName = "insurance/model-search"
        modalTransition = true
        comboId = intent.getStringExtra("comboId")
        journeyVersion = ViewUtils.getPreferences(this, "PREFS_UTILS").getString("INSURANCE_JOURNEY_VERSION", null)
        adapter = BindingItemAdapter(this)
        adapter.itemClickListener = ItemClickListener { _, item, _ ->
            hideKeyboard()
            // Unlike the option search screen, the model is dispatched at once, with no delay
            // after hiding the keyboard.
            DispatchRunnable(23, this, item as FipeVehicleModel).run()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.notFoundButton.visibility = View.GONE
        binding.backButton.setOnClickListener(SwitchClickListener(this, 19))
        binding.searchInput.setListener(ActionDispatcher(this, 0))
        val query = intent.getStringExtra("MODEL_QUERY")
        // Only a non-empty pre-filled query is searched; otherwise the list stays empty until the
        // user types.
        if (!query.isNullOrEmpty()) {
            binding.searchInput.getInputText().setText(query)
            searchModels(this, query)
        }
    }

    fun showKeyboard(view: View) {
        // requestFocus returns false when the view cannot take focus, and then no keyboard is
        // requested.
        if (view.requestFocus()) {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun hideKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The keyboard is hidden before super finishes the screen, and the exit animation follows.
        hideKeyboard()
        super.onBackPressed()
        applyExitAnimation()
    }
}
