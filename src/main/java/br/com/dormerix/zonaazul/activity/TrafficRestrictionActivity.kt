/*
 * onCreate wires the views, the vehicle picker and the four buttons, takes the vehicle from the
 * intent or else from the session, and then calls loadRestrictions. Every vehicle change, whether
 * a picker choice or a newly added vehicle, calls loadRestrictions again. It recomputes
 * trafficRestrictionToday, currentStatus and selectedRestriction together and redraws the status
 * text and the weekday list. So these fields are only current after it has run. The back key first
 * closes the picker sheet if it is open, and leaves the screen only when the sheet is closed.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.BaseActivity
import activity.base.SwitchListener
import activity.base.TrafficRestrictionClickListener
import app.dispatch.AnalyticsTracker
import app.dispatch2.ActionDispatcher
import app.ui.adapter.BindingItemAdapter
import app.ui2.VehicleEventListener
import app.core5.UserSession
import br.com.dormerix.zonaazul.model.TrafficRestrictionWeekDay
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.TrafficRestrictionUtils
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.ssa.R
import config.TrafficRestrictionData
import java.util.Calendar

/**
 * The city's traffic restriction (rodízio) for the selected vehicle: its status today
 * (TrafficRestrictionUtils), the barred plate endings of each weekday with the vehicle's day
 * marked, a vehicle picker, help, and the address search (TrafficRestrictionSearchActivity).
 */
class TrafficRestrictionActivity : BaseActivity() {

    /** The views the screen and its listeners reach. */
    class Binding(activity: Activity) {
        @JvmField val root: View = activity.requireViewById(android.R.id.content)
        @JvmField val vehicleButton: Button = activity.requireViewById(R.id.traffic_restriction_vehicle)
        @JvmField val helpButton: View = activity.requireViewById(R.id.traffic_restriction_help)
        @JvmField val statusText: TextView = activity.requireViewById(R.id.traffic_restriction_status)
        @JvmField val expandButton: View = activity.requireViewById(R.id.traffic_restriction_toggle)
        @JvmField val expandableContent: RecyclerView = activity.requireViewById(R.id.traffic_restriction_days)
        @JvmField val resultLayout: View = activity.requireViewById(R.id.traffic_restriction_result)
        @JvmField val emptyLayout: View = activity.requireViewById(R.id.traffic_restriction_empty)
        @JvmField val searchButton: View = activity.requireViewById(R.id.traffic_restriction_search)
        @JvmField val vehicleSheet: SelectVehicleBottomSheet = activity.requireViewById(R.id.traffic_restriction_vehicle_sheet)
        @JvmField val loading: LoadingView = activity.requireViewById(R.id.traffic_restriction_loading)
        /**
         * Only setExpanded writes this flag; the binding itself never shows or hides
         * expandableContent.
         */
        var expanded = false
            private set

        fun setLoading(loading: Boolean) {
            if (loading) this.loading.show() else this.loading.hide()
        }

        fun setExpanded(expanded: Boolean) {
            this.expanded = expanded
        }
    }

    lateinit var binding: Binding
    lateinit var vehicleSheet: SelectVehicleBottomSheet
    lateinit var adapter: BindingItemAdapter

    /** Monday to Friday with their barred plate endings. */
    var restrictions: List<TrafficRestrictionWeekDay?> = TrafficRestrictionData.weekDays

    /** The weekday that bars the vehicle's plate, null without one. */
    var selectedRestriction: TrafficRestrictionWeekDay? = null

    /** Today's restriction (null on weekends). */
    @JvmField var trafficRestrictionToday: TrafficRestrictionWeekDay? = null

    /** TrafficRestrictionUtils' status of the vehicle now (TODAY, TODAY_ACTIVE, … or null). */
    @JvmField var currentStatus: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_traffic_restriction)
        binding = Binding(this)
        screenName = "traffic-restriction"
        vehicleSheet = binding.vehicleSheet
        // One dispatcher receives all three events the picker sheet forwards.
        val dispatcher = ActionDispatcher(this, 0)
        vehicleSheet.setEventListener(object : VehicleEventListener {
            override fun onVehicleSelected(vehicleId: Long?) = dispatcher.onVehicleSelected(vehicleId)
            override fun onAddVehicle() = dispatcher.onAddVehicle()
            override fun onVehicleChosen(vehicle: Vehicle) = dispatcher.onVehicleChosen(vehicle)
        })
        // The weekday rows' taps all go to one SwitchListener.
        adapter = BindingItemAdapter(this, this)
        adapter.itemClickListener = SwitchListener(this, 4)
        binding.expandableContent.layoutManager = LinearLayoutManager(this)
        binding.expandableContent.adapter = adapter
        // The four buttons share one listener class, told apart by the index: help 0, vehicle 1,
        // expand 2, search 3.
        binding.helpButton.setOnClickListener(TrafficRestrictionClickListener(this, 0))
        binding.vehicleButton.setOnClickListener(TrafficRestrictionClickListener(this, 1))
        binding.expandButton.setOnClickListener(TrafficRestrictionClickListener(this, 2))
        binding.searchButton.setOnClickListener(TrafficRestrictionClickListener(this, 3))
        // The vehicle may still be null here with no extra and no selection; loadRestrictions then
        // shows the empty layout instead of a result.
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA") ?: UserSession.getSelectedVehicle(this)
        loadRestrictions()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning from another screen counts again.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    /** Works out the vehicle's restriction: today's status, today's weekday and the plate's day. */
    fun loadRestrictions() {
        val current = vehicle
        binding.vehicleButton.text = current?.registrationPlate ?: getString(R.string.msa_traffic_restriction_add_vehicle)
        // Calendar numbers Sunday 1 to Saturday 7, so a Wednesday (4) minus MONDAY (2) picks index
        // 2. This needs restrictions ordered Monday first with at least five entries. Saturday and
        // Sunday give null.
        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        trafficRestrictionToday = if (dayOfWeek in Calendar.MONDAY..Calendar.FRIDAY) restrictions[dayOfWeek - Calendar.MONDAY] else null
        currentStatus = TrafficRestrictionUtils.getStatus(this, current)
        // The plate's last character after trimming, e.g. "XYZ9A87" gives "7". No vehicle, no
        // plate, or a blank plate gives null, and then nothing matches below.
        val ending = current?.registrationPlate?.trim()?.lastOrNull()?.toString()
        // Takes the first weekday, in list order, whose endings hold that character; null entries
        // are skipped. No match leaves null, which reads as a vehicle free of the restriction.
        selectedRestriction = restrictions.firstOrNull { ending != null && it?.plateEndings?.contains(ending) == true }
        // Exactly one of the result and empty layouts is visible, depending only on whether there
        // is a vehicle.
        binding.resultLayout.visibility = if (current != null) View.VISIBLE else View.GONE
        binding.emptyLayout.visibility = if (current != null) View.GONE else View.VISIBLE
        // The cases are checked in order: no vehicle gives an empty text; no barred day gives
        // "free"; a status of TODAY_ACTIVE or TODAY_ACTIVE_EARLY gives the active text with the
        // barred weekday; any other status, null included, gives the plain weekday text.
        binding.statusText.text = when {
            current == null -> ""
            selectedRestriction == null -> getString(R.string.msa_traffic_restriction_free)
            currentStatus == "TODAY_ACTIVE" || currentStatus == "TODAY_ACTIVE_EARLY" ->
                getString(R.string.msa_traffic_restriction_active, selectedRestriction?.weekDay)
            else -> getString(R.string.msa_traffic_restriction_day, selectedRestriction?.weekDay)
        }
        // Every weekday is listed on each recompute, not only the vehicle's.
        adapter.setItems(restrictions)
        binding.setLoading(false)
    }

    /** Without a vehicle the picker has nothing to show: the user registers one. */
    fun requestVehicle() {
        addVehicle()
    }

    override fun selectVehicle(vehicleId: Long?) {
        // An id the session does not know keeps the current vehicle, but the sheet still closes
        // and the screen still recomputes.
        vehicle = UserSession.getVehicleById(vehicleId, "id") ?: vehicle
        vehicleSheet.close()
        loadRestrictions()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        // Only a successful add is handled here. The new vehicle comes from the returned data, or
        // else from the session's selection; any other result goes to the base class.
        if (requestCode == ADD_VEHICLE_REQUEST && resultCode == RESULT_OK) {
            vehicle = data?.getParcelableExtra("VEHICLE_EXTRA") ?: UserSession.getSelectedVehicle(this)
            loadRestrictions()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With the sheet open, back only closes it; a second back leaves with the exit animation.
        if (vehicleSheet.open) vehicleSheet.close() else {
            super.onBackPressed()
            applyExitAnimation()
        }
    }
}
