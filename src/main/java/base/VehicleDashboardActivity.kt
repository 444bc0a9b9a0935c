/*
 * Shows the debit dashboard cards of one vehicle under a vehicle picker. onCreate builds the
 * Binding, hands the picker sheet to SwitchDelegate with delegateKind and gives the list an
 * adapter that reads cards. It then calls changeVehicle. changeVehicle posts a VehicleDebitData on
 * the EventBus and keeps it in dashboardRequest. The two onEvent handlers act only on answers that
 * carry that same request object: ListEventC fills the cards, and VehicleDebitResultEvent goes to
 * handleError. A vehicle registered from here comes back through onActivityResult as
 * pendingVehicle and is applied in the next onResume.
 */
package base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.BaseActivity4
import app.core5.UserSession
import app.dispatch.AnalyticsTracker
import app.events.ListEventC
import app.events.VehicleDebitData
import app.events.VehicleDebitResultEvent
import br.com.dormerix.zonaazul.activity.RegisterVehicleActivity
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.ssa.R
import callbacks.SwitchDelegate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The dashboard of the user's vehicle ("VEHICLE_EXTRA", else the selected one): its cards
 * (VehicleDebitData, answered with ListEventC) under a vehicle picker (SwitchDelegate 11), from
 * which another vehicle is chosen or a new one registered (request 205; it becomes the pending
 * vehicle, shown once the screen is back).
 */
open class VehicleDashboardActivity : BaseActivity4() {

    /** The views the screen reaches. */
    class Binding(activity: Activity) {
        /**
         * Each lookup uses requireViewById, which throws IllegalArgumentException when the id is
         * absent, so a Binding can only be built after setContentView.
         */
        @JvmField val backButton: View = activity.requireViewById(R.id.vehicle_dashboard_back)
        @JvmField val title: TextView = activity.requireViewById(R.id.vehicle_dashboard_title)
        @JvmField val vehicleButton: Button = activity.requireViewById(R.id.vehicle_dashboard_vehicle)
        @JvmField val empty: TextView = activity.requireViewById(R.id.vehicle_dashboard_empty)
        @JvmField val list: RecyclerView = activity.requireViewById(R.id.vehicle_dashboard_list)
        @JvmField val vehicleSheet: SelectVehicleBottomSheet = activity.requireViewById(R.id.vehicle_dashboard_sheet)
        @JvmField val loading: LoadingView = activity.requireViewById(R.id.vehicle_dashboard_loading)
    }

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding

    /** A vehicle registered from here, shown once the screen is back in front. */
    var pendingVehicle: Vehicle? = null

    /**
     * The request of the vehicle now shown. Answers are matched by identity: if vehicle A is
     * picked and then B before A's answer arrives, A's answer carries a request that is not this
     * one and is dropped.
     */
    var dashboardRequest: VehicleDebitData? = null
    /**
     * Replaced as a whole on each answer, followed by notifyDataSetChanged, so the adapter never
     * sees a list change while it binds.
     */
    private var cards: List<Dashboard> = emptyList()

    /** What a subclass changes: the vehicle sheet's SwitchDelegate kind, the title, the tracked name, the cards shown. */
    protected open val delegateKind = 11
    protected open val titleRes = R.string.msa_vehicle_dashboard_title
    protected open val trackedName = "vehicle/dashboard"
    protected open fun cardsShown(found: List<Dashboard>): List<Dashboard> = found

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_dashboard)
        binding = Binding(this)
        // Set before onResume, which tracks the screen under this name.
        screenName = trackedName
        binding.title.setText(titleRes)
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.vehicleButton.setOnClickListener { binding.vehicleSheet.show() }
        binding.vehicleSheet.setEventListener(SwitchDelegate(this, delegateKind))
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(layoutInflater.inflate(android.R.layout.simple_list_item_2, parent, false)) {}

            override fun getItemCount() = cards.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val card = cards[position]
                holder.itemView.requireViewById<TextView>(android.R.id.text1).text = card.title
                // A card without status text shows its subtitle instead.
                holder.itemView.requireViewById<TextView>(android.R.id.text2).text = card.statusText ?: card.subtitle
            }
        }
        // The vehicle handed in wins over the session's selected one; when both are null the empty
        // message shows.
        changeVehicle(intent.getParcelableExtra("VEHICLE_EXTRA") ?: UserSession.getSelectedVehicle(this))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
        // Cleared before changeVehicle so the pending vehicle is applied only once.
        pendingVehicle?.let {
            pendingVehicle = null
            changeVehicle(it)
        }
    }

    /** The vehicle picked in the sheet. */
    fun selectVehicleById(vehicleId: Long?) {
        // An id with no matching vehicle leaves the screen and the open sheet as they are.
        changeVehicle(UserSession.getVehicleById(vehicleId, "id") ?: return)
    }

    /** Adding a vehicle opens its registration; the new vehicle comes back as result 205. */
    fun openAddVehicle() {
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(this, RegisterVehicleActivity::class.java), ADD_VEHICLE_REQUEST)
        applyForwardTransition()
    }

    /** Makes [vehicle] the selected one and loads its cards; without one, registering is offered. */
    fun changeVehicle(vehicle: Vehicle?) {
        this.vehicle = vehicle
        binding.vehicleSheet.close()
        // With no vehicle the button shows the add-vehicle label instead of a plate.
        binding.vehicleButton.text = vehicle?.registrationPlate ?: getString(R.string.msa_traffic_restriction_add_vehicle)
        if (vehicle == null) {
            cards = emptyList()
            binding.list.adapter?.notifyDataSetChanged()
            binding.empty.setText(R.string.msa_traffic_restriction_no_vehicle)
            binding.empty.visibility = View.VISIBLE
            return
        }
        // Stored under UserSession.SELECTED_VEHICLE_KEY, the same key the selected-vehicle lookup
        // of onCreate uses.
        ViewUtils.savePreference(this, UserSession.SELECTED_VEHICLE_KEY, vehicle.id)
        binding.loading.show()
        val request = VehicleDebitData(
            VehicleDebitRequest(vehicle.registrationPlate, vehicle.renavam, vehicle.ownersDocument, vehicle.state), System.currentTimeMillis()
        )
        dashboardRequest = request
        EventBus.getDefault().post(request)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ListEventC) {
        // Both answer types use this guard, so answers before any request, or for another screen's
        // request, are ignored.
        if (dashboardRequest == null || event.request !== dashboardRequest) return
        binding.loading.hide()
        // A null entry list becomes an empty one before it reaches cardsShown.
        cards = cardsShown(event.entries.orEmpty())
        binding.list.adapter?.notifyDataSetChanged()
        binding.empty.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VehicleDebitResultEvent) {
        if (dashboardRequest == null || event.request !== dashboardRequest) return
        binding.loading.hide()
        handleError(event)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ADD_VEHICLE_REQUEST && resultCode == RESULT_OK) {
            // Falls back to the session's selected vehicle when the result has no vehicle extra;
            // onResume runs after this and applies it.
            pendingVehicle = data?.getParcelableExtra("VEHICLE_EXTRA") ?: UserSession.getSelectedVehicle(this)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first closes an open vehicle sheet and only leaves the screen when the sheet is
        // closed.
        if (binding.vehicleSheet.open) binding.vehicleSheet.close() else {
            super.onBackPressed()
            applyExitAnimation()
        }
    }

    companion object {
        const val ADD_VEHICLE_REQUEST = 205
    }
}
