package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.ActivityClickListener
import activity.base.BaseActivity4
import analytics.EntryView
import api.VehicleApi
import app.clicks.ItemClickListener
import app.dispatch.AnalyticsTracker
import app.dispatch2.ActionDispatcher
import app.ui.adapter.BindingItemAdapter
import app.ui.listeners.ViewClickDispatcher
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.dormerix.zonaazul.view.SearchTextView
import br.com.jalravo.ssa.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The vehicle model search (RegisterVehicleDetailActivity opens it for request 221 with
 * "MODEL_QUERY", "VEHICLE_EXTRA" and "EDIT_VEHICLE_EXTRA"): the typed text is searched in the
 * catalogue (ActionDispatcher's SearchListener calls [search]); picking a model returns RESULT_OK
 * with "VEHICLE_BRAND_EXTRA". "Model not found" opens the brand search (request 0), whose answer is
 * handed back the same way.
 */
class VehicleSearchModelActivity : BaseActivity4() {

    /** The views the screen and its listeners reach. */
    class Binding(activity: Activity) {
        @JvmField val root: View = activity.requireViewById(android.R.id.content)
        @JvmField val backButton: View = activity.requireViewById(R.id.vehicle_search_back)
        @JvmField val searchInput: SearchTextView = activity.requireViewById(R.id.vehicle_search_input)
        /** The same field: the search listener calls it by this name. */
        @JvmField val searchView: SearchTextView = searchInput
        @JvmField val recyclerView: RecyclerView = activity.requireViewById(R.id.vehicle_search_list)
        @JvmField val emptyView: View = activity.requireViewById(R.id.vehicle_search_empty)
        @JvmField val notFoundButton: View = activity.requireViewById(R.id.vehicle_search_not_found)
        @JvmField val loading: LoadingView = activity.requireViewById(R.id.vehicle_search_loading)
    }

    lateinit var binding: Binding
    lateinit var adapter: BindingItemAdapter

    /** The analytics category of the screen's events. */
    var screenCategory: String? = "vehicle"

    /** Whether the search runs from the add-vehicle flow (handed on to the brand search). */
    var addVehicle = false

    /** Whether one-letter queries are searched too. */
    var allowShortQuery = false

    private var searchCall: Call<List<VehicleBrand>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_list)
        binding = Binding(this)
        screenName = "vehicle/model-search"
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        addVehicle = intent.getBooleanExtra("ADD_VEHICLE_EXTRA", false)
        adapter = BindingItemAdapter(this, this, null)
        adapter.itemClickListener = ItemClickListener { _, item, _ -> selectModel(item as VehicleBrand) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.backButton.setOnClickListener(ViewClickDispatcher(this, 10))
        binding.notFoundButton.setOnClickListener(ActivityClickListener(this, 23))
        binding.searchInput.setListener(ActionDispatcher(this, 0))
        val query = intent.getStringExtra("MODEL_QUERY")
        if (!query.isNullOrEmpty()) {
            binding.searchInput.getInputText().setText(query)
            search(query)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    /** Searches the catalogue for [query]; the list shows the models found. */
    fun search(query: String?) {
        searchCall?.cancel()
        binding.loading.show()
        val api = (application as App).component.serviceBuilder(R.string.base_url, 60).create(VehicleApi::class.java)
        val call = api.searchModels(query)
        searchCall = call
        call.enqueue(object : Callback<List<VehicleBrand>> {
            override fun onResponse(call: Call<List<VehicleBrand>>, response: Response<List<VehicleBrand>>) {
                runOnUiThread {
                    if (call !== searchCall) return@runOnUiThread
                    binding.loading.hide()
                    if (response.isSuccessful) showModels(response.body()) else DialogHelper.showGenericError(this@VehicleSearchModelActivity, null)
                }
            }

            override fun onFailure(call: Call<List<VehicleBrand>>, t: Throwable) {
                runOnUiThread {
                    if (call !== searchCall || call.isCanceled) return@runOnUiThread
                    binding.loading.hide()
                    DialogHelper.showGenericError(this@VehicleSearchModelActivity, null)
                }
            }
        })
    }

    private fun showModels(models: List<VehicleBrand>?) {
        adapter.setItems(models.orEmpty())
        binding.emptyView.visibility = if (models.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /** Hands the picked model back to the caller. */
    fun selectModel(model: VehicleBrand) {
        AnalyticsTracker.getInstance(this).logEvent(screenName, screenCategory, "click", model.model, null, false)
        intent.putExtra("VEHICLE_BRAND_EXTRA", model)
        setResult(RESULT_OK, intent)
        finish()
        afterFinish()
    }

    fun showKeyboard(view: View) {
        if (view.requestFocus()) {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /** Played once the screen has finished. */
    fun afterFinish() {
        applyExitAnimation()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The brand search (and the unknown-model screen after it) answers with the vehicle's brand.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
            afterFinish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.root.windowToken, 0)
        DelayUtils.runDelayed(this, EntryView(this, 16), 300L, false)
    }
}
