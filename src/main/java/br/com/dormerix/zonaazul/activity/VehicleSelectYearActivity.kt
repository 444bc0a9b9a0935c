/*
 * Shows a fixed list of years through a small inline adapter, with no network request. onCreate
 * reads the extras, sorts the brand's years once into the private years list and binds each row to
 * a plain text item. Each row's click hands its year and position to SwitchListener 12, which does
 * the navigation.
 */
package br.com.dormerix.zonaazul.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.BaseActivity4
import activity.base.SwitchListener
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.jalravo.ssa.R

/**
 * The model year of a vehicle whose brand ("VEHICLE_BRAND_EXTRA") and model ("VEHICLE_UNKNOWN",
 * else the brand's model) are known: the brand's years, newest first. Picking one (SwitchListener
 * 12) opens the register screen for a new vehicle ("ADD_VEHICLE_EXTRA"), else the edit screen,
 * with "VEHICLE_EXTRA" and "VEHICLE_YEAR_EXTRA".
 */
class VehicleSelectYearActivity : BaseActivity4() {

    var brand: VehicleBrand? = null
    var modelName: String? = null
    var newVehicle = false
    /**
     * Filled once in onCreate before the adapter is set and never changed after, so the adapter
     * needs no change notification; a missing brand or year list leaves it empty and the list
     * shows no rows.
     */
    private var years: List<Int> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_list)
        screenName = "vehicle/year"
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        brand = intent.getParcelableExtra("VEHICLE_BRAND_EXTRA")
        modelName = intent.getStringExtra("VEHICLE_UNKNOWN")
        newVehicle = intent.getBooleanExtra("ADD_VEHICLE_EXTRA", false)
        // Newest first: years 2019, 2021, 2020 become 2021, 2020, 2019, and row 0 shows "2021".
        years = brand?.years?.sortedDescending().orEmpty()
        requireViewById<TextView>(R.id.simple_list_title).setText(R.string.msa_vehicle_year_title)
        requireViewById<TextView>(R.id.simple_list_back).setOnClickListener { onBackPressed() }
        val list = requireViewById<RecyclerView>(R.id.simple_list)
        list.layoutManager = LinearLayoutManager(this)
        val click = SwitchListener(this, 12)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // The platform's simple_list_item_1 layout has a TextView as its root, which is why
            // onBindViewHolder can cast itemView directly.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false)) {}

            override fun getItemCount() = years.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val year = years[position]
                (holder.itemView as TextView).text = year.toString()
                // The year itself, not the row's view, is passed as the item, together with its
                // position.
                holder.itemView.setOnClickListener { click.onItemClick(it, year, position) }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        applyExitAnimation()
    }
}
