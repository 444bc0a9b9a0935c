/*
 * Loads the full brand list once, then filters it on the device as the search field reports text,
 * without asking the server again. loadBrands fills the private brands list and reapplies whatever
 * text is already in the field. filter is the one path that updates the adapter and the empty
 * view, and both the load and the search listener use it. A picked brand goes through
 * SwitchListener 11. A RESULT_OK for request 0 is handed to the caller and closes the screen, and
 * back hides the keyboard before the exit animation.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import activity.base.BaseActivity4
import activity.base.SwitchListener
import api.VehicleApi
import app.dispatch.AnalyticsTracker
import app.ui.adapter.BindingItemAdapter
import app.ui2.SearchListener
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The brand of a model that the catalogue lacks (VehicleSearchModelActivity opens it for request 0
 * with "VEHICLE_UNKNOWN", the typed model, "VEHICLE_EXTRA" and "ADD_VEHICLE_EXTRA"): the brands,
 * filtered by the typed text; picking one opens RegisterUnknownModelActivity (SwitchListener 11),
 * whose RESULT_OK is handed back to the caller.
 */
class VehicleSearchBrandActivity : BaseActivity4() {

    /**
     * Borrowed from the model search, since both screens inflate activity_search_list; its
     * notFoundButton has no use here and is hidden in onCreate.
     */
    lateinit var binding: VehicleSearchModelActivity.Binding
    lateinit var adapter: BindingItemAdapter

    /** The model name the user typed in the model search. */
    var unknownModel: String? = null
    var addVehicle = false
    /**
     * The full list from the server. filter never changes it and only picks the rows shown, so
     * clearing the search brings back every brand without a new request.
     */
    private var brands: List<VehicleBrand> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_list)
        binding = VehicleSearchModelActivity.Binding(this)
        screenName = "vehicle/brand-search"
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        unknownModel = intent.getStringExtra("VEHICLE_UNKNOWN")
        addVehicle = intent.getBooleanExtra("ADD_VEHICLE_EXTRA", false)
        adapter = BindingItemAdapter(this, null as IntArray?)
        adapter.itemClickListener = SwitchListener(this, 11)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.notFoundButton.visibility = View.GONE
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.searchInput.setListener(object : SearchListener {
            override fun showHint(message: String?) {}
            override fun onSearchCleared() = filter(null)
            // The text given to showError is used as the filter query, and a cleared search shows
            // every brand again.
            override fun showError(message: String?) = filter(message)
            override fun onTagSelected(flow: String?) {}
            override fun clearResults() {}
        })
        loadBrands()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    private fun loadBrands() {
        binding.loading.show()
        val api = (application as App).component.serviceBuilder(R.string.base_url, 60).create(VehicleApi::class.java)
        api.getBrands().enqueue(object : Callback<List<VehicleBrand>> {
            override fun onResponse(call: Call<List<VehicleBrand>>, response: Response<List<VehicleBrand>>) {
                runOnUiThread {
                    binding.loading.hide()
                    if (response.isSuccessful) {
                        // A successful response with no body becomes an empty list. The text
                        // already in the field is reapplied, so anything typed while the request
                        // was running still filters the result.
                        brands = response.body().orEmpty()
                        filter(binding.searchInput.getInputText().text?.toString())
                    } else {
                        DialogHelper.showGenericError(this@VehicleSearchBrandActivity, null)
                    }
                }
            }

            override fun onFailure(call: Call<List<VehicleBrand>>, t: Throwable) {
                runOnUiThread {
                    binding.loading.hide()
                    DialogHelper.showGenericError(this@VehicleSearchBrandActivity, null)
                }
            }
        })
    }

    /** Shows the brands whose name holds [query] (all of them for an empty query). */
    fun filter(query: String?) {
        // Case is ignored and a brand with a null name never matches; for example, the query "BC"
        // keeps a brand named "abcd".
        val shown = if (query.isNullOrEmpty()) brands else brands.filter { it.brand?.contains(query, true) == true }
        adapter.setItems(shown)
        // The empty view shows only when brands were loaded but none match; an empty or failed
        // load leaves it hidden.
        binding.emptyView.visibility = if (shown.isEmpty() && brands.isNotEmpty()) View.VISIBLE else View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a RESULT_OK on request 0 is forwarded; after any other answer the screen stays open
        // so another brand can be picked.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
            applyExitAnimation()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.root.windowToken, 0)
        // The keyboard is hidden just above, through the root's window token, before the screen is
        // left.
        super.onBackPressed()
        applyExitAnimation()
    }
}
