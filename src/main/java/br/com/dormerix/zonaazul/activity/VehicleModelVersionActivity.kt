package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.BaseActivity4
import activity.base.SwitchListener
import app.clicks.SectionItem
import app.dispatch.AnalyticsTracker
import app.events.VehicleLoadedEvent
import app.events.VehicleLookupResult
import app.events.VehicleRequestError
import app.ui.adapter.BindingItemAdapter
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.model.VehicleBrandModelYears
import br.com.dormerix.zonaazul.model.VehiclePriceYear
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.jalravo.ssa.BR
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The version in the vehicle valuation (VehicleModelYearActivity opens it with the model's
 * "vehicleBrandModelYears", the picked year's "position" and "year"): the year's versions under a
 * year stepper (BindingItemAdapter 25, VehicleModelVersionClickListener). A version picked
 * (SwitchListener 9) opens its value (VehicleModelValueActivity); for a vehicle whose version is
 * pending ("PENDING_VEHICLE_INFO") or edited ("EDIT_MODE") the year and version are saved on it and
 * the screen returns RESULT_OK with the updated "VEHICLE_EXTRA".
 */
class VehicleModelVersionActivity : BaseActivity4() {

    /** The views the screen and its listeners reach. */
    class Binding(activity: Activity) {
        @JvmField val title: TextView = activity.requireViewById(R.id.vehicle_valuation_title)
        @JvmField val backButton: View = activity.requireViewById(R.id.vehicle_valuation_back)
        @JvmField val list: RecyclerView = activity.requireViewById(R.id.vehicle_valuation_list)
        @JvmField val loading: LoadingView = activity.requireViewById(R.id.vehicle_valuation_loading)
    }

    lateinit var binding: Binding
    lateinit var adapter: BindingItemAdapter

    /** Picking a version saves it on [vehicle] instead of opening its value. */
    var editMode = false
    var userVehicleBrand: VehicleBrand? = null
    var brandModelYears: VehicleBrandModelYears? = null

    /** The model's years, newest first: the stepper moves through them. */
    @JvmField
    var items: List<VehiclePriceYear?> = emptyList()

    /** The stepper's place in [items]. */
    @JvmField
    var selectedIndex = 0

    /** The same list and place under the names the stepper row binds. */
    val years: List<VehiclePriceYear?>?
        get() = items
    var yearIndex: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
        }

    /** The year shown (0 before one is known). */
    var year = 0

    /** Small screens fit the vehicle's image instead of cropping it. */
    var fitSize = false

    /** A model with a single year has nothing to step through. */
    var readOnly = false

    lateinit var minusButton: View
    lateinit var plusButton: View

    /** The vehicle update sent when a version is saved (ApiEventHandler answers it). */
    var updateEvent: VehicleLookupResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_valuation)
        binding = Binding(this)
        screenName = "car-valuation/version"
        binding.title.setText(R.string.msa_vehicle_version_title)
        binding.backButton.setOnClickListener { onBackPressed() }
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        userVehicleBrand = intent.getParcelableExtra("USER_VEHICLE_BRAND_EXTRA")
        brandModelYears = intent.getParcelableExtra("vehicleBrandModelYears")
        editMode = intent.getBooleanExtra("EDIT_MODE", false) || intent.getBooleanExtra("PENDING_VEHICLE_INFO", false)
        items = brandModelYears?.years.orEmpty()
        selectedIndex = intent.getIntExtra("position", 0).coerceIn(0, (items.size - 1).coerceAtLeast(0))
        year = intent.getIntExtra("year", 0)
        readOnly = items.size <= 1
        fitSize = resources.configuration.smallestScreenWidthDp < 360
        adapter = BindingItemAdapter(this, this, R.layout.item_vehicle_version, null)
        adapter.setHeader(SectionItem(null, SectionItem.HEADER, R.layout.header_vehicle_version_year, BR.yearLabel))
        adapter.itemClickListener = SwitchListener(this, 9)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        updateSelection()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    /** Shows the versions of the year at [selectedIndex]; the stepper row binds the year again. */
    fun updateSelection() {
        val selected = items.getOrNull(selectedIndex)
        selected?.year?.let { year = it }
        adapter.setItems(selected?.versions.orEmpty())
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VehicleLoadedEvent) {
        if (updateEvent == null || event.request !== updateEvent) return
        binding.loading.hide()
        setResult(RESULT_OK, Intent().putExtra("VEHICLE_EXTRA", event.vehicle))
        finish()
        applyExitAnimation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VehicleRequestError) {
        if (updateEvent == null || event.request !== updateEvent) return
        binding.loading.hide()
        handleError(event)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        applyExitAnimation()
    }
}
