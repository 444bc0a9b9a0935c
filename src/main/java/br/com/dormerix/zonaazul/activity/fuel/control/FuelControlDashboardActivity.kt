package br.com.dormerix.zonaazul.activity.fuel.control

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.KindListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.BaseActivity4
import app.clicks.ItemClickListener
import app.core5.UserSession
import app.events.FailureEvent
import app.events.FuelControlDashboardLoaded
import app.events.IntStringHolder
import br.com.dormerix.zonaazul.model.Fueling
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The fuel control of one vehicle (the "VEHICLE_EXTRA" extra, else the selected one): its
 * fuelings, a page at a time (fuel-control/dashboard), with "more" while pages are left. A tap on
 * a fueling goes to androidx.activity.KindListener kind 16, which opens FuelControlDetailActivity.
 */
class FuelControlDashboardActivity : BaseActivity4() {

    var selectedVehicle: Vehicle? = null

    /** The page asked for last (0 is the first), and how many the server has. */
    var page = 0
    var totalPages = 0

    /** The request whose answer this screen waits for; other answers on the bus are ignored. */
    var pendingRequest: IntStringHolder? = null

    val adapter = HistoryAdapter(KindListener(this, 16))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_control_dashboard)
        screenName = getString(R.string.fuel_control_navigation_title)
        selectedVehicle = intent.getParcelableExtra("VEHICLE_EXTRA") ?: UserSession.getSelectedVehicle(this)
        val list = requireViewById<RecyclerView>(R.id.fuel_dashboard_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        requireViewById<View>(R.id.fuel_dashboard_add).setOnClickListener { openAddVehicle() }
        requireViewById<View>(R.id.fuel_dashboard_more).setOnClickListener { loadDashboard(false) }
        requireViewById<View>(R.id.fuel_dashboard_register).setOnClickListener { openRegister() }
        loadDashboard(true)
    }

    /** Asks for the first page again (reload) or for the next one. */
    fun loadDashboard(reload: Boolean) {
        page = if (reload) 0 else page + 1
        if (reload) {
            adapter.items = emptyList()
        }
        requireViewById<TextView>(R.id.fuel_dashboard_plate).text =
            selectedVehicle?.registrationPlate ?: getString(R.string.core_fuel_dashboard_no_vehicle)
        showLoading()
        pendingRequest = IntStringHolder(page, selectedVehicle?.registrationPlate)
        EventBus.getDefault().post(pendingRequest)
    }

    /** The vehicle chosen by id among the user's becomes the selected one, and its first page loads. */
    fun selectVehicle(vehicleId: Long?) {
        selectedVehicle = UserSession.getVehicleById(vehicleId, "id") ?: selectedVehicle
        UserSession.selectVehicle(this, selectedVehicle)
        loadDashboard(true)
    }

    /** Opens the vehicle registration; the vehicle it returns (request 205) is selected. */
    fun openAddVehicle() {
        startActivityForResult(Intent().setClassName(this, VEHICLE_REGISTER_SCREEN), ADD_VEHICLE_REQUEST)
        applyForwardTransition()
    }

    /** A fueling is logged step by step: first its fuel (the vehicle's fuels and their subtypes). */
    fun openRegister() {
        startActivityForResult(Intent(this, FuelControlSubTypeActivity::class.java).putExtra("VEHICLE_EXTRA", selectedVehicle), FUEL_TYPE_REQUEST)
        applyForwardTransition()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fuel picked goes on to the register, which asks its questions.
        val fuelType = data?.getStringExtra("fuelType")
        if (requestCode == FUEL_TYPE_REQUEST && resultCode == RESULT_OK && fuelType != null) {
            val bundle = Bundle().apply { putParcelable("fuelType", FuelType(type = fuelType)) }
            startActivity(Intent(this, FuelControlRegisterActivity::class.java).putExtra("bundle", bundle))
            applyForwardTransition()
        }
        val vehicle = data?.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
        if (requestCode == ADD_VEHICLE_REQUEST && resultCode == RESULT_OK && vehicle != null) {
            selectedVehicle = vehicle
            UserSession.selectVehicle(this, vehicle)
            loadDashboard(true)
        }
    }

    @Subscribe
    fun onEvent(event: FuelControlDashboardLoaded) {
        if (event.request !== pendingRequest) return
        hideLoading()
        totalPages = event.dashboard?.totalPages ?: 0
        adapter.items = adapter.items + (event.dashboard?.items ?: emptyList())
        requireViewById<View>(R.id.fuel_dashboard_empty).visibility =
            if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
        requireViewById<View>(R.id.fuel_dashboard_more).visibility =
            if (page + 1 < totalPages) View.VISIBLE else View.GONE
    }

    @Subscribe
    fun onEvent(event: FailureEvent) {
        if (event.request !== pendingRequest) return
        hideLoading()
        if (page > 0) page--
        DialogHelper.showError(this, event, 1, screenName)
    }

    /** One row a fueling: date and fuel, litres and amount paid; a tap goes to [listener]. */
    class HistoryAdapter(val listener: ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<Fueling> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_fuel_control_history, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            view.requireViewById<TextView>(R.id.fuel_history_date).text = item.date.orEmpty()
            view.requireViewById<TextView>(R.id.fuel_history_type).text = item.fuelTypeName ?: item.fuelType.orEmpty()
            view.requireViewById<TextView>(R.id.fuel_history_liters).text =
                item.liters?.let { view.context.getString(R.string.tgact_fuel_detail_liters, it) }.orEmpty()
            view.requireViewById<TextView>(R.id.fuel_history_value).text =
                item.value?.let { CurrencyFormatter.formatCurrency(it.toFloat(), false) }.orEmpty()
            view.setOnClickListener { listener.onItemClick(it, item, holder.bindingAdapterPosition) }
        }
    }

    companion object {
        const val ADD_VEHICLE_REQUEST = 205
        const val FUEL_TYPE_REQUEST = 206

        /** The vehicle registration screen, named so this screen needs no link to it. */
        const val VEHICLE_REGISTER_SCREEN = "br.com.dormerix.zonaazul.activity.RegisterVehicleActivity"
    }
}
