/*
 * Loads the vehicle brands once from the vehicle service when the screen opens and keeps them in
 * memory, so all later filtering is local and typing never triggers another request. The search
 * input's listener passes the typed text to filter, which replaces the adapter's items. A row
 * click writes the picked brand into the launching intent and returns that intent as the result.
 * The loading indicator is shown before the request and hidden on both success and failure, and
 * any error opens the generic dialog.
 */
package br.com.dormerix.zonaazul.activity

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import activity.base.BaseActivity4
import analytics.EntryView
import api.VehicleApi
import app.clicks.ItemClickListener
import app.dispatch.AnalyticsTracker
import app.ui.adapter.BindingItemAdapter
import app.ui.listeners.ViewClickDispatcher
import app.ui2.SearchListener
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The automakers of the dealerships, filtered by the typed text (the rows show the brand with the
 * typed text marked); picking one returns RESULT_OK with "VEHICLE_BRAND_EXTRA".
 */
class DealershipsBrandActivity : BaseActivity4() {

    /**
     * Created only after setContentView in onCreate. Every view reference below goes through it.
     */
    lateinit var binding: VehicleSearchModelActivity.Binding
    lateinit var adapter: BindingItemAdapter
    /**
     * The full list as loaded. It stays empty until the response arrives, so a search typed
     * earlier shows nothing.
     */
    private var brands: List<VehicleBrand> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_list)
        binding = VehicleSearchModelActivity.Binding(this)
        screenName = "dealerships/brands"
        adapter = BindingItemAdapter(this, this, null)
        // The clicked item is cast to VehicleBrand, since the adapter only ever receives brands
        // from filter. The extra goes onto the intent that started this screen, and that same
        // intent is returned.
        adapter.itemClickListener = ItemClickListener { _, item, _ ->
            intent.putExtra("VEHICLE_BRAND_EXTRA", item as VehicleBrand)
            setResult(RESULT_OK, intent)
            finish()
            afterFinish()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // This screen offers no "not found" action, so that button of the shared layout is hidden.
        binding.notFoundButton.visibility = View.GONE
        binding.backButton.setOnClickListener(ViewClickDispatcher(this, 6))
        binding.searchInput.setListener(object : SearchListener {
            override fun showHint(message: String?) {}
            override fun onSearchCleared() = filter(null)
            // The message handed to showError is used as the search query.
            override fun showError(message: String?) = filter(message)
            override fun onTagSelected(flow: String?) {}
            override fun clearResults() {}
        })
        binding.loading.show()
        val api = (application as App).component.serviceBuilder(R.string.base_url, 60).create(VehicleApi::class.java)
        api.getBrands().enqueue(object : Callback<List<VehicleBrand>> {
            override fun onResponse(call: Call<List<VehicleBrand>>, response: Response<List<VehicleBrand>>) {
                // Keeps the view and adapter updates on the main thread, whatever thread the
                // callback runs on.
                runOnUiThread {
                    binding.loading.hide()
                    // body() is null for error responses. orEmpty keeps brands a non-null list, so
                    // after an error the list is empty and the dialog shows.
                    brands = response.body().orEmpty()
                    if (response.isSuccessful) filter(null) else DialogHelper.showGenericError(this@DealershipsBrandActivity, null)
                }
            }

            override fun onFailure(call: Call<List<VehicleBrand>>, t: Throwable) {
                runOnUiThread {
                    binding.loading.hide()
                    DialogHelper.showGenericError(this@DealershipsBrandActivity, null)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    fun filter(query: String?) {
        // A null or empty query shows every brand. Otherwise a case-insensitive substring match
        // applies: "vol" keeps "Volkswagen" and "Volvo". Brands with a null name never match a
        // non-empty query.
        adapter.setItems(if (query.isNullOrEmpty()) brands else brands.filter { it.brand?.contains(query, true) == true })
    }

    /** Played once the screen has finished. */
    fun afterFinish() {
        applyExitAnimation()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.root.windowToken, 0)
        DelayUtils.runDelayed(this, EntryView(this, 9), 300L, false)
    }
}
