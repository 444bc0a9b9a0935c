/*
 * Shows one vehicle's price from the valuation API and, when the vehicle lacks what a price needs,
 * offers a way to supply it. onCreate builds Binding, picks the vehicle and calls loadMarketValue,
 * which either shows the missing-version state or enqueues a Retrofit getPrice call whose
 * callbacks move to the UI thread and end in showPrice or a generic error dialog. The action
 * button starts the year screen for a result under INFORM_VERSION_REQUEST, and onActivityResult
 * takes back the updated vehicle and runs loadMarketValue again. binding must be assigned before
 * loadMarketValue runs, since every branch of it touches the views.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import activity.base.BaseActivity4
import api.ApiServiceFactory
import api.VehicleApi
import app.core5.UserSession
import app.dispatch.AnalyticsTracker
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.model.VehiclePrice
import br.com.dormerix.zonaazul.model.VehiclePriceBody
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.jalravo.ssa.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The market value of the user's vehicle ("VEHICLE_EXTRA", else the selected one): the valuation's
 * price of its version and year (loadMarketValue). A vehicle whose version is not known yet is sent
 * through the valuation's year and version (VehicleModelYearActivity with "PENDING_VEHICLE_INFO"),
 * which saves them on it; its value then loads.
 */
class VehicleMarketValueActivity : BaseActivity4() {

    /** The views the screen reaches. */
    class Binding(activity: Activity) {
        /**
         * Activity.requireViewById throws when the id has no view in the layout, so a missing view
         * fails here in onCreate rather than later.
         */
        @JvmField val title: TextView = activity.requireViewById(R.id.vehicle_valuation_title)
        @JvmField val backButton: View = activity.requireViewById(R.id.vehicle_valuation_back)
        @JvmField val value: TextView = activity.requireViewById(R.id.vehicle_valuation_value)
        @JvmField val detail: TextView = activity.requireViewById(R.id.vehicle_valuation_detail)
        @JvmField val action: Button = activity.requireViewById(R.id.vehicle_valuation_action)
        @JvmField val loading: LoadingView = activity.requireViewById(R.id.vehicle_valuation_loading)
    }

    lateinit var binding: Binding

    /** The last price the valuation gave. */
    var price: VehiclePrice? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_valuation)
        binding = Binding(this)
        screenName = "car-valuation/market-value"
        binding.title.setText(R.string.msa_vehicle_value_own_title)
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.action.setText(R.string.msa_vehicle_value_inform)
        binding.action.setOnClickListener { informVersion() }
        // A vehicle passed in the extra wins, and the session's selected vehicle is the fallback.
        // Both may leave it null, which loadMarketValue treats like a vehicle with no version.
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA") ?: UserSession.getSelectedVehicle(this)
        loadMarketValue()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    /** Asks the valuation for the vehicle's price, or for its version first when it has none. */
    fun loadMarketValue() {
        val current = vehicle
        val versionId = current?.versionId
        // Any of the four gaps stops before the request. For example, a vehicle with versionId
        // "unknown" and year 2019 gets the no-version text, no value and a visible action.
        if (current == null || versionId == null || versionId == "unknown" || current.year == null) {
            binding.detail.setText(R.string.msa_vehicle_value_no_version)
            binding.detail.visibility = View.VISIBLE
            binding.value.visibility = View.GONE
            // The action is shown only when there is a vehicle, because informVersion has nothing
            // to send otherwise.
            binding.action.visibility = if (current != null) View.VISIBLE else View.GONE
            return
        }
        binding.action.visibility = View.GONE
        binding.loading.show()
        ApiServiceFactory.getRetrofit().create(VehicleApi::class.java).getPrice(VehiclePriceBody(versionId, current.year))
            .enqueue(object : Callback<VehiclePrice> {
                override fun onResponse(call: Call<VehiclePrice>, response: Response<VehiclePrice>) {
                    runOnUiThread {
                        binding.loading.hide()
                        val result = response.body()
                        // A successful status with an empty body also ends in the generic error,
                        // not in showPrice.
                        if (response.isSuccessful && result != null) showPrice(result) else DialogHelper.showGenericError(this@VehicleMarketValueActivity, screenName)
                    }
                }

                override fun onFailure(call: Call<VehiclePrice>, t: Throwable) {
                    runOnUiThread {
                        binding.loading.hide()
                        DialogHelper.showGenericError(this@VehicleMarketValueActivity, screenName)
                    }
                }
            })
    }

    private fun showPrice(result: VehiclePrice) {
        price = result
        // A missing value is shown as a formatted zero rather than left blank.
        binding.value.text = CurrencyFormatter.formatCurrency(result.value?.toFloat() ?: 0f, false)
        // A missing version, year or reference month falls back to an empty string, 0 or an empty
        // string in the detail string's placeholders.
        binding.detail.text = getString(R.string.msa_vehicle_value_detail, result.version ?: "", result.year ?: 0, result.referenceMonth ?: "")
        binding.value.visibility = View.VISIBLE
        binding.detail.visibility = View.VISIBLE
    }

    /** Sends the vehicle through the valuation's year and version; they come back saved on it. */
    private fun informVersion() {
        val current = vehicle ?: return
        // By name: the year screen waits with the tangle's listeners.
        val intent = Intent().setClassName(this, "br.com.dormerix.zonaazul.activity.VehicleModelYearActivity")
            .putExtra("VEHICLE_EXTRA", current)
            .putExtra("USER_VEHICLE_BRAND_EXTRA", VehicleBrand(current.brand, current.model, current.brandId, current.modelId))
            .putExtra("PENDING_VEHICLE_INFO", true)
        // Started for a result so that onActivityResult can pick up the vehicle with its saved
        // year and version under the same request code.
        @Suppress("DEPRECATION")
        startActivityForResult(intent, INFORM_VERSION_REQUEST)
        applyForwardTransition()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == INFORM_VERSION_REQUEST && resultCode == RESULT_OK) {
            // When the result carries no vehicle, the current one is kept, so the reload shows the
            // same no-version state again.
            vehicle = data?.getParcelableExtra("VEHICLE_EXTRA") ?: vehicle
            loadMarketValue()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        applyExitAnimation()
    }

    companion object {
        const val INFORM_VERSION_REQUEST = 301
    }
}
