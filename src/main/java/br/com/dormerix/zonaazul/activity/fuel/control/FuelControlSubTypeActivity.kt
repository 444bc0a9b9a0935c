/*
 * Lists fuel sub-types for a vehicle. The vehicle comes from the "VEHICLE_EXTRA" extra, or failing
 * that, from the session's selected vehicle. Its fuel types are joined into a comma-separated
 * string and posted as a ListHost request. A matching ListEvent is handed to a runnable on the
 * main thread 300 ms later, while a matching FailureEvent hides the loader and goes to
 * handleError. Coming back from another activity clears the current selection.
 */
package br.com.dormerix.zonaazul.activity.fuel.control

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.KindListener
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import activity.base.BaseActivity4
import bindings.FuelControlSubTypeBinding
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import common.ShowFuelControlAddress
import decoration.SpacingItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.events.ListEvent
import app.events.ListHost
import app.events.FailureEvent
import app.ui.adapter.BindingItemAdapter
import fuelcontrol.SubTypeClickHandler
import io.realm.RealmList
import app.core5.UserSession

class FuelControlSubTypeActivity : BaseActivity4() {
    lateinit var binding: FuelControlSubTypeBinding
    var fuelTypeAdapter: BindingItemAdapter? = null
    /**
     * Read once from the intent, defaulting to false, and bound to the layout.
     */
    var singleShot: Boolean = false
    /**
     * Cleared on every activity result.
     */
    var selectedFuelType: FuelType? = null
    /**
     * The last list request posted. Only replies whose request equals it are handled.
     */
    var pendingRequest: ListHost? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_control_type)

        val navHeight: Int = ViewUtils.getNavigationBarHeight(this)
        val headerHeight: Int = ViewUtils.dpToPx(120f).toInt()

        // The header grows by the navigation bar height and pads its bottom by the same amount,
        // which keeps its 120 dp of content above the bar.
        binding.headerView.layoutParams.height = navHeight + headerHeight
        binding.headerView.setPadding(0, 0, 0, navHeight)
        // The list's bottom padding equals the full header height, so its last rows can scroll
        // clear of the header.
        binding.fuelTypeList.setPadding(0, 0, 0, navHeight + headerHeight)

        setSupportActionBar(binding.toolbarView.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbarView.titleView.text = getString(R.string.vehicles_detail_fuel_type_title)
        binding.toolbarView.helpButton.setOnClickListener(SubTypeClickHandler(this, 0))

        singleShot = intent.getBooleanExtra("singleShot", false)
        binding.singleShot = singleShot

        // vehicle must be set here, before loadData reads its fuelTypes.
        vehicle = intent.getParcelableExtra<Vehicle>("VEHICLE_EXTRA") ?: UserSession.getSelectedVehicle(this)

        fuelTypeAdapter = BindingItemAdapter(this)
        binding.fuelTypeList.adapter = fuelTypeAdapter

        binding.fuelTypeList.layoutManager = LinearLayoutManager(this)
        binding.fuelTypeList.addItemDecoration(
            SpacingItemDecoration(
                0,
                0,
                0,
                ViewUtils.dpToPx(
                    1f
                ).toInt(),
                true
            )
        )
        binding.fuelTypeList.adapter = fuelTypeAdapter
        fuelTypeAdapter?.itemClickListener = KindListener(this, 18)
        binding.confirmButton.setOnClickListener(SubTypeClickHandler(this, 1))

        loadData(true)
    }

    companion object {
        const val INITIAL_VALUE: Int = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result, whether success or not, drops the selection and redraws the list.
        selectedFuelType = null
        fuelTypeAdapter?.notifyDataSetChanged()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        this.finish()
        applyExitAnimation()
    }

    override fun loadData(overlay: Boolean) {
        val fuelTypes: RealmList<FuelType>? = vehicle.fuelTypes
        // An empty list stops here with no loader and no request. A null list carries on and posts
        // an empty string.
        if (fuelTypes != null && fuelTypes.isEmpty()) {
            return
        }
        var types = ""

        binding.loadingView.show()
        // Comma-separated list of the vehicle's fuel types
        fuelTypes?.forEach { types += it.type + "," }
        // For example, types A and B build "A,B,", and removing the trailing comma gives "A,B".
        val trimmedTypes = types.removeSuffix(",")
        binding.loadingView.show()
        val listRequest = ListHost(trimmedTypes)
        // Stored before posting so the reply check has a request to compare against.
        this.pendingRequest = listRequest
        EventBus.getDefault().post(listRequest)
    }

    @Subscribe
    fun onEvent(event: ListEvent) {
        if (event.request == this.pendingRequest) {
            // Matching replies are handled on the main looper 300 ms later. The loader is not
            // hidden here.
            Handler(Looper.getMainLooper()).postDelayed(ShowFuelControlAddress(20, this, event), 300)
        }
    }

    @Subscribe
    fun onEvent(event: FailureEvent) {
        // Only failures for the current request hide the loader and reach handleError.
        if (event.request == this.pendingRequest) {
            binding.loadingView.hide()
            handleError(event)
        }
    }
}
