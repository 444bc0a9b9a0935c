/*
 * Prices a chosen version and year through the valuation API and lists the user's vehicles that
 * can be priced in its place. onCreate reads the extras into priceBody, filters the session's
 * vehicles into comparables and backs the list with an inline adapter whose row clicks all go to
 * one SwitchDelegate. load sends priceBody through a Retrofit getPrice call, sets the title from
 * step and ends in showPrice or a generic error dialog. load(true) also clears the last price, for
 * reloads after priceBody changes.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.ActivityClickListener
import activity.base.BaseActivity4
import api.ApiServiceFactory
import api.VehicleApi
import app.core5.UserSession
import app.dispatch.AnalyticsTracker
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.model.VehiclePrice
import br.com.dormerix.zonaazul.model.VehiclePriceBody
import br.com.dormerix.zonaazul.model.VehicleVersion
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.jalravo.ssa.R
import callbacks.SwitchDelegate
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The value in the vehicle valuation (VehicleModelVersionActivity opens it with "vehicleVersion",
 * "year", "USER_VEHICLE_BRAND_EXTRA" and the user's "vehicle"): the valuation's price of the version
 * in that year, and the user's other vehicles to value instead (SwitchDelegate.onComparableClick,
 * which restarts at step 1 with the vehicle picked).
 */
class VehicleModelValueActivity : BaseActivity4() {

    /** The views the screen and its listeners reach. */
    class Binding(activity: Activity) {
        @JvmField val title: TextView = activity.requireViewById(R.id.vehicle_valuation_title)
        @JvmField val backButton: View = activity.requireViewById(R.id.vehicle_valuation_back)
        @JvmField val value: TextView = activity.requireViewById(R.id.vehicle_valuation_value)
        @JvmField val detail: TextView = activity.requireViewById(R.id.vehicle_valuation_detail)
        @JvmField val list: RecyclerView = activity.requireViewById(R.id.vehicle_valuation_list)
        @JvmField val loading: LoadingView = activity.requireViewById(R.id.vehicle_valuation_loading)
    }

    lateinit var binding: Binding

    var userVehicleBrand: VehicleBrand? = null
    var vehicleVersion: VehicleVersion? = null

    /** The user's vehicle the valuation started from. */
    var baseVehicle: Vehicle? = null

    /** The user's vehicle being valued (null while the version picked in the flow is). */
    var selectedVehicle: Vehicle? = null

    /** 0: the version picked in the flow is valued; 1: one of the user's vehicles is. */
    var step = 0

    /** What the valuation is asked for. */
    var priceBody: VehiclePriceBody? = null

    /** The last price the valuation gave. */
    var price: VehiclePrice? = null

    private var comparables: List<Vehicle> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_valuation)
        binding = Binding(this)
        screenName = "car-valuation/value"
        binding.backButton.setOnClickListener(ActivityClickListener(this, 22))
        userVehicleBrand = intent.getParcelableExtra("USER_VEHICLE_BRAND_EXTRA")
        vehicleVersion = intent.getParcelableExtra("vehicleVersion")
        baseVehicle = intent.getParcelableExtra("vehicle")
        vehicle = baseVehicle
        val year = intent.getIntExtra("year", 0)
        // The version's id is preferred over its versionId. A year of 0 or less, which is also
        // what a missing "year" extra reads as, becomes null, so year 0 gives a body with a null
        // year.
        priceBody = VehiclePriceBody(vehicleVersion?.id ?: vehicleVersion?.versionId, year.takeIf { it > 0 })
        // Only vehicles with a known version (not null, not "unknown") and a year are listed.
        // These are the same checks VehicleMarketValueActivity.loadMarketValue makes before asking
        // for a price.
        comparables = UserSession.getVehicles(null).filter { it.versionId != null && it.versionId != "unknown" && it.year != null }
        // One delegate serves every row, and each row passes its own vehicle to onComparableClick.
        val click = SwitchDelegate(this, 0)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false)) {}

            // comparables is assigned only in onCreate, so the row count stays fixed for the
            // screen's life.
            override fun getItemCount() = comparables.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // simple_list_item_1 inflates a bare TextView, which is why itemView can be cast
                // directly.
                val item = comparables[position]
                (holder.itemView as TextView).text = getString(R.string.msa_vehicle_value_compare, CurrencyFormatter.formatCarModel(item), item.registrationPlate ?: "")
                // The listener is set again on every bind, so a recycled row hands over the
                // vehicle it now shows, not the one it was first bound to.
                holder.itemView.setOnClickListener { click.onComparableClick(it, item) }
            }
        }
        // The first load passes false, since there is no earlier price to clear.
        load(false)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    /** Asks the valuation for [priceBody]'s price ([reload]: a vehicle was picked, the last price goes). */
    fun load(reload: Boolean) {
        // priceBody is always set in onCreate, so this only stops when it is later made null.
        val body = priceBody ?: return
        // A reload nulls the last price and hides its value and detail, so the previous vehicle's
        // price is not shown while the new request runs.
        if (reload) {
            price = null
            binding.value.visibility = View.GONE
            binding.detail.visibility = View.GONE
        }
        // Step 0 titles the screen for the picked version, and any other step uses the own-vehicle
        // title.
        binding.title.setText(if (step == 0) R.string.msa_vehicle_value_title else R.string.msa_vehicle_value_own_title)
        binding.loading.show()
        ApiServiceFactory.getRetrofit().create(VehicleApi::class.java).getPrice(body).enqueue(object : Callback<VehiclePrice> {
            override fun onResponse(call: Call<VehiclePrice>, response: Response<VehiclePrice>) {
                runOnUiThread {
                    binding.loading.hide()
                    val result = response.body()
                    if (response.isSuccessful && result != null) showPrice(result) else DialogHelper.showGenericError(this@VehicleModelValueActivity, screenName)
                }
            }

            override fun onFailure(call: Call<VehiclePrice>, t: Throwable) {
                runOnUiThread {
                    binding.loading.hide()
                    DialogHelper.showGenericError(this@VehicleModelValueActivity, screenName)
                }
            }
        })
    }

    private fun showPrice(result: VehiclePrice) {
        price = result
        // Same formatting as the market-value screen: a missing value shows as zero, and a missing
        // version, year or month falls back to an empty string, 0 or an empty string.
        binding.value.text = CurrencyFormatter.formatCurrency(result.value?.toFloat() ?: 0f, false)
        binding.detail.text = getString(R.string.msa_vehicle_value_detail, result.version ?: "", result.year ?: 0, result.referenceMonth ?: "")
        binding.value.visibility = View.VISIBLE
        binding.detail.visibility = View.VISIBLE
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        applyExitAnimation()
    }
}
