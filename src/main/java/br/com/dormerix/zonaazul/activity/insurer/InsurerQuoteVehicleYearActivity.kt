package br.com.dormerix.zonaazul.activity.insurer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity
import br.com.dormerix.zonaazul.model.FipeVehicleModel
import br.com.dormerix.zonaazul.model.form.VehicleModelValue
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import kotlinx.coroutines.launch
import services.InsuranceService

/**
 * The model years of the model picked in the insurance model search ("VEHICLE_EXTRA", a
 * FipeVehicleModel; "comboId" names the form field): picking one returns RESULT_OK with
 * "MODEL_EXTRA", the year's model value, and "comboId".
 */
class InsurerQuoteVehicleYearActivity : BaseActivity4() {

    lateinit var binding: VehicleSearchModelActivity.Binding
    private var years: List<VehicleModelValue> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_list)
        binding = VehicleSearchModelActivity.Binding(this)
        screenName = "insurance/model-year"
        binding.searchInput.visibility = View.GONE
        binding.notFoundButton.visibility = View.GONE
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = YearAdapter()
        val model = intent.getParcelableExtra<FipeVehicleModel>("VEHICLE_EXTRA")
        val service = (application as App).component.serviceBuilder(R.string.base_url, 60).create(InsuranceService::class.java)
        binding.loading.show()
        lifecycleScope.launch {
            val response = runCatching { service.getVehicleModelYears(model?.brandName) }.getOrNull()
            binding.loading.hide()
            if (response != null && response.isSuccessful) {
                years = response.body().orEmpty()
                binding.recyclerView.adapter?.notifyDataSetChanged()
                binding.emptyView.visibility = if (years.isEmpty()) View.VISIBLE else View.GONE
            } else {
                DialogHelper.showGenericError(this@InsurerQuoteVehicleYearActivity, screenName)
            }
        }
    }

    /** Hands the year's model value back. */
    fun selectYear(value: VehicleModelValue) {
        intent.putExtra("MODEL_EXTRA", value)
        setResult(RESULT_OK, intent)
        finish()
        applyExitAnimation()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        applyExitAnimation()
    }

    /** One row a model year: its name, a tap picks it. */
    private inner class YearAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount() = years.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val value = years[position]
            (holder.itemView as TextView).text = value.name
            holder.itemView.setOnClickListener { selectYear(value) }
        }
    }
}
