package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.BaseActivity4
import api.ApiServiceFactory
import api.VehicleApi
import app.core5.UserSession
import app.dispatch.AnalyticsTracker
import base.VehicleDashboardActivity
import br.com.dormerix.zonaazul.model.MaintenanceItem
import br.com.dormerix.zonaazul.model.MaintenanceTimeline
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import callbacks.SwitchDelegate
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The maintenance of the user's vehicle (the maintenance FAQ's button opens it): the reviews
 * recorded for the selected vehicle, newest first, under a vehicle picker (SwitchDelegate 15), from
 * which another vehicle is chosen or a new one registered (request 205).
 */
class MaintenanceDashboardActivity : BaseActivity4() {

    lateinit var binding: VehicleDashboardActivity.Binding

    private var reviews: List<MaintenanceItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_dashboard)
        binding = VehicleDashboardActivity.Binding(this)
        screenName = "maintenance/dashboard"
        binding.title.setText(R.string.msa_maintenance_title)
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.vehicleButton.setOnClickListener { binding.vehicleSheet.show() }
        binding.vehicleSheet.setEventListener(SwitchDelegate(this, 15))
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(layoutInflater.inflate(android.R.layout.simple_list_item_2, parent, false)) {}

            override fun getItemCount() = reviews.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val review = reviews[position]
                holder.itemView.requireViewById<TextView>(android.R.id.text1).text = getString(
                    R.string.msa_maintenance_review, CurrencyFormatter.format("dd/MM/yyyy", review.date), CurrencyFormatter.format(review.odometer)
                )
                holder.itemView.requireViewById<TextView>(android.R.id.text2).text = review.items.orEmpty().mapNotNull { it.name }.joinToString(", ")
            }
        }
        selectMaintenanceVehicle(intent.getParcelableExtra("VEHICLE_EXTRA") ?: UserSession.getSelectedVehicle(this))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    fun selectVehicleById(vehicleId: Long?) {
        selectMaintenanceVehicle(UserSession.getVehicleById(vehicleId, "id") ?: return)
    }

    fun openAddVehicle() {
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(this, RegisterVehicleActivity::class.java), VehicleDashboardActivity.ADD_VEHICLE_REQUEST)
        applyForwardTransition()
    }

    /** Makes [vehicle] the one shown and loads its reviews; without one, registering is offered. */
    fun selectMaintenanceVehicle(vehicle: Vehicle?) {
        this.vehicle = vehicle
        binding.vehicleSheet.close()
        binding.vehicleButton.text = vehicle?.registrationPlate ?: getString(R.string.msa_traffic_restriction_add_vehicle)
        showReviews(emptyList())
        if (vehicle == null) return
        binding.empty.visibility = View.GONE
        binding.loading.show()
        ApiServiceFactory.getRetrofit().create(VehicleApi::class.java).getMaintenanceTimeline(vehicle.id)
            .enqueue(object : Callback<MaintenanceTimeline> {
                override fun onResponse(call: Call<MaintenanceTimeline>, response: Response<MaintenanceTimeline>) {
                    runOnUiThread {
                        if (this@MaintenanceDashboardActivity.vehicle !== vehicle) return@runOnUiThread
                        binding.loading.hide()
                        if (response.isSuccessful) {
                            showReviews(response.body()?.items.orEmpty().sortedByDescending { it.date })
                        } else {
                            DialogHelper.showGenericError(this@MaintenanceDashboardActivity, screenName)
                        }
                    }
                }

                override fun onFailure(call: Call<MaintenanceTimeline>, t: Throwable) {
                    runOnUiThread {
                        if (this@MaintenanceDashboardActivity.vehicle !== vehicle) return@runOnUiThread
                        binding.loading.hide()
                        DialogHelper.showGenericError(this@MaintenanceDashboardActivity, screenName)
                    }
                }
            })
    }

    private fun showReviews(found: List<MaintenanceItem>) {
        reviews = found
        binding.list.adapter?.notifyDataSetChanged()
        binding.empty.setText(if (vehicle == null) R.string.msa_traffic_restriction_no_vehicle else R.string.msa_maintenance_empty)
        binding.empty.visibility = if (found.isEmpty()) View.VISIBLE else View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == VehicleDashboardActivity.ADD_VEHICLE_REQUEST && resultCode == RESULT_OK) {
            selectMaintenanceVehicle(data?.getParcelableExtra("VEHICLE_EXTRA") ?: UserSession.getSelectedVehicle(this))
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
