package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.BaseActivity4
import app.core5.UserSession
import app.dispatch.AnalyticsTracker
import app.events.ListEventC
import app.events.VehicleDebitData
import app.events.VehicleDebitResultEvent
import base.VehicleDashboardActivity
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import callbacks.SwitchDelegate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The parking of the user's vehicle ("VEHICLE_EXTRA", else the selected one): the vehicle's parking
 * cards (VehicleDebitData, answered with ListEventC) under a vehicle picker (SwitchDelegate 13), from
 * which another vehicle is chosen (then [load]) or a new one registered (request 205).
 */
class EstaparDashboardActivity : BaseActivity4() {

    lateinit var binding: VehicleDashboardActivity.Binding

    var dashboardRequest: VehicleDebitData? = null
    private var cards: List<Dashboard> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_dashboard)
        binding = VehicleDashboardActivity.Binding(this)
        screenName = "parking/dashboard"
        binding.title.setText(R.string.mse_parking_dashboard_title)
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.vehicleButton.setOnClickListener { binding.vehicleSheet.show() }
        binding.vehicleSheet.setEventListener(SwitchDelegate(this, 13))
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(layoutInflater.inflate(android.R.layout.simple_list_item_2, parent, false)) {}

            override fun getItemCount() = cards.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val card = cards[position]
                holder.itemView.requireViewById<TextView>(android.R.id.text1).text = card.title
                holder.itemView.requireViewById<TextView>(android.R.id.text2).text = card.statusText ?: card.subtitle
            }
        }
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA") ?: UserSession.getSelectedVehicle(this)
        load(true)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    /** The vehicle picked in the sheet. */
    fun selectVehicleById(vehicleId: Long?) {
        vehicle = UserSession.getVehicleById(vehicleId, "id") ?: return
        load(true)
    }

    /** Adding a vehicle opens its registration; the new vehicle comes back as result 205. */
    fun openAddVehicle() {
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(this, RegisterVehicleActivity::class.java), VehicleDashboardActivity.ADD_VEHICLE_REQUEST)
        applyForwardTransition()
    }

    /** Shows [vehicle] and asks for its parking cards ([refresh] shows the loader meanwhile); without one, registering is offered. */
    fun load(refresh: Boolean) {
        val vehicle = vehicle
        binding.vehicleSheet.close()
        binding.vehicleButton.text = vehicle?.registrationPlate ?: getString(R.string.msa_traffic_restriction_add_vehicle)
        if (vehicle == null) {
            dashboardRequest = null
            showCards(emptyList())
            return
        }
        ViewUtils.savePreference(this, UserSession.SELECTED_VEHICLE_KEY, vehicle.id)
        if (refresh) binding.loading.show()
        val request = VehicleDebitData(
            VehicleDebitRequest(vehicle.registrationPlate, vehicle.renavam, vehicle.ownersDocument, vehicle.state), System.currentTimeMillis()
        )
        dashboardRequest = request
        EventBus.getDefault().post(request)
    }

    private fun showCards(found: List<Dashboard>) {
        cards = found
        binding.list.adapter?.notifyDataSetChanged()
        binding.empty.setText(if (vehicle == null) R.string.msa_traffic_restriction_no_vehicle else R.string.mse_parking_dashboard_empty)
        binding.empty.visibility = if (found.isEmpty()) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ListEventC) {
        if (dashboardRequest == null || event.request !== dashboardRequest) return
        binding.loading.hide()
        showCards(event.entries.orEmpty().filter { it.type == "PARKING" })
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
        if (requestCode == VehicleDashboardActivity.ADD_VEHICLE_REQUEST && resultCode == RESULT_OK) {
            vehicle = data?.getParcelableExtra("VEHICLE_EXTRA") ?: UserSession.getSelectedVehicle(this)
            load(true)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.vehicleSheet.open) binding.vehicleSheet.close() else {
            super.onBackPressed()
            applyExitAnimation()
        }
    }
}
